package com.netflix.nfgsdk.internal.achievements.notification.api

/**
 * The achievement popups that the SDK's UI starts once per process (AchievementNotificationsImpl):
 * the achievements unlocked and not yet shown pop up over each activity the game resumes.
 */
interface AchievementNotifications
