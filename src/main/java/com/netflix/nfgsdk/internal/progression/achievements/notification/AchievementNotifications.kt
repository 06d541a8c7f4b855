/*
 * Turns achievement updates into popups for the notification system. Each non-empty emission from
 * the repository's achievement stream fires a trigger; createNotificationView then loads the
 * unnotified achievements, stores them under the key s in pendingAchievements and builds a view.
 * The shown, clicked and dismissed callbacks look up that same key, so for a given key they do
 * nothing until createNotificationView has stored a list. Showing logs the stored achievements and
 * marks them notified on the IO dispatcher. Clicking opens the achievements screen with their ids,
 * and dismissing drops the entry.
 */
package com.netflix.nfgsdk.internal.progression.achievements.notification

import android.content.Context
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.progression.achievements.logging.AchievementNotificationLogger
import com.netflix.nfgsdk.internal.progression.achievements.notification.view.AchievementNotificationView
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView
import com.netflix.nfgsdk.internal.sdknotification.provider.NotificationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class AchievementNotifications(
    private val repo: AchievementsRepo,
    private val logger: AchievementNotificationLogger
) : NotificationProvider {
    /**
     * Entries are added in createNotificationView and removed only on dismissal, so an entry that
     * was shown or clicked stays until then.
     */
    private val pendingAchievements = LinkedHashMap<String, List<Achievement>>()

    override suspend fun onNotificationDismissed(s: String) {
        val achievements = pendingAchievements.remove(s)
        if (achievements != null) {
            withContext(Dispatchers.IO) {
                // For a batched notification, mark every still-unnotified achievement as notified
                if (achievements.size > 1) {
                    // The repository is read again instead of using the stored list, so
                    // achievements that became unnotified after the view was built are marked too.
                    repo.getUnnotifiedAchievements().takeIf { it.isNotEmpty() }?.let { achievementList ->
                        val achievementIds = achievementList.map { it.id }
                        repo.markAsNotified(achievementIds)
                    }
                }
            }
        }
    }

    override fun onNotificationClicked(context: Context, s: String) {
        // An unknown key does nothing, and the entry is left in place for a later dismissal to
        // remove.
        pendingAchievements[s]?.let { achievements ->
            val achievementIds = achievements.map { it.id }
            AchievementsActivity.startAchievementsActivity(
                context,
                achievementIds,
                sessionKey = NetflixActivitySessionKeyGenerator.generate("achievementNotificationTapped")
            )
            logger.logTapped(achievements)
        }
    }

    override suspend fun onNotificationShown(s: String) {
        // A missing or empty entry skips both logging and marking.
        pendingAchievements[s].takeIf {
            it?.isNotEmpty() == true
        }?.let { achievements ->
            logger.logShown(achievements)
            withContext(Dispatchers.IO) {
                val achievementIds = achievements.map { it.id }
                repo.markAsNotified(achievementIds)
            }
        }
    }

    /**
     * Each emission is reduced to Unit; the achievement data is not passed on, since the view
     * loads its own list.
     */
    override fun observeNotificationTriggers(): Flow<Unit> = g_2.k(repo.observeAchievements()
        .filter { it.isNotEmpty() })
        .map { }

    override suspend fun createNotificationView(context: android.content.Context, s: String): NotificationsView? =
        withContext(Dispatchers.IO) { repo.getUnnotifiedAchievements() }
            .takeIf { it.isNotEmpty() }
            ?.let {
                // Stored before the view exists so the callbacks can find these achievements by s.
                // An empty unnotified list returns null and stores nothing.
                pendingAchievements[s] = it
                AchievementNotificationView(context)
                    .apply {
                        // With one achievement, its name is the body and the single title is set;
                        // with two or more, only the batched string is set, as the body.
                        if (it.size == 1) {
                            body = it[0].name
                            title = context.resources.getString(R.string.achievement_notification_single_title)
                        } else {
                            body = context.resources.getString(R.string.achievement_notification_batched_title)
                        }
                    }
            }
}
