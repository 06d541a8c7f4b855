package com.netflix.games.social.ui

/**
 * The social configuration that ConfigAgent hands out (getSocialConfig): the count of unread
 * messages, when the configuration holds one (SocialRepoImpl.getUnreadMessageCount).
 */
class SocialConfig(val count: Int? = null)
