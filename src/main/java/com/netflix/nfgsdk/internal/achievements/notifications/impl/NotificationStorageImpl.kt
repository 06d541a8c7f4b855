/*
 * Turns the two popup callbacks into logged events. onTap and onDismiss each map the achievements
 * to their ids through names, then pass those ids and storageKey to the same logger. A null
 * storageKey is passed on as is.
 */
package com.netflix.nfgsdk.internal.achievements.notifications.impl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.game.mobile.AchievementNotificationSelected
import com.netflix.cl.model.event.discrete.game.mobile.AchievementNotificationShown
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.nfgsdk.internal.achievements.notification.api.AchievementActions

/**
 * Logs what the player does with the achievement popups of one game play session ([storageKey]):
 * each popup shown, and each one tapped.
 */
internal class NotificationStorageImpl(
    private val storageKey: String?,
    private val logger: ClLogger = DefaultClLogger(),
) : AchievementActions {
    /**
     * A tap is logged as a selection carrying the select command, while onDismiss logs a shown
     * event with no command.
     */
    override fun onTap(achievements: List<Achievement>) {
        logger.logEvent(
            AchievementNotificationSelected(AppView.netflixGameUi, names(achievements), null, CommandValue.SelectCommand, storageKey, null)
        )
    }

    override fun onDismiss(achievements: List<Achievement>) {
        logger.logEvent(AchievementNotificationShown(AppView.netflixGameUi, names(achievements), null, storageKey, null))
    }

    /**
     * Keeps list order and duplicates. An empty list gives an empty array, and the event is still
     * logged.
     */
    private fun names(achievements: List<Achievement>): Array<String> = achievements.map { it.id }.toTypedArray()
}
