package com.netflix.nfgsdk.internal.achievements.notification.api

import android.app.Activity
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import java.lang.ref.WeakReference

/** Shows the achievement popup over the game's activity (AchievementNotifier). */
interface NotificationHost {
    /**
     * Shows [achievements] over the activity and suspends while the popup is up; [block] runs after
     * a popup of more than one achievement.
     */
    suspend fun show(activityRef: WeakReference<Activity>, achievements: List<Achievement>, block: suspend () -> Unit)

    fun dismiss()
}
