/*
 * Shows a popup for a non-empty list of achievements on the activity behind a weak reference,
 * while a child coroutine reports their ids to the repo after 300 ms on the IO dispatcher. show
 * waits for both the popup and the report to finish, then runs the caller's block only for batches
 * of more than one. It then dismisses the popup and clears the stored state. Taps open the
 * achievements screen through the stored reference; dismissals are forwarded straight to actions.
 */
package com.netflix.nfgsdk.internal.achievements.notification.impl

import android.app.Activity
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.repo.AchievementsRepoProvider
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.util.l10n.LocaleContext as LocalizedContext
import com.netflix.nfgsdk.internal.achievements.notification.api.AchievementActions
import com.netflix.nfgsdk.internal.achievements.notification.api.NotificationHost
import com.netflix.nfgsdk.internal.achievement.view.notification.popup.AchievementNotificationPopup as AchievementPopup
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AchievementNotifier(private val actions: AchievementActions) : NotificationHost {

    /**
     * show, dismiss and handleTap all use these two fields; both are set to null once show or
     * dismiss finishes.
     */
    private var popup: AchievementPopup? = null
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Both lambdas go to the popup, which calls them with the achievements it displayed.
     */
    private val onTap: (List<Achievement>) -> Unit = {
        handleTap(it)
    }
    private val onDismiss: (List<Achievement>) -> Unit = {
        actions.onDismiss(it)
    }

    override suspend fun show(
        activityRef: WeakReference<Activity>,
        achievements: List<Achievement>,
        block: suspend () -> Unit
    ) {
        // An empty list returns before any state is stored, so the block never runs.
        if (achievements.isEmpty()) return
        this.activityRef = activityRef
        // If the activity is already gone, no popup is made, but the cleanup below still runs.
        activityRef.get()?.let {
            val themedContext = LocalizedContext.wrap(it)
            this.popup = AchievementPopup(themedContext)
            // after a short delay, report the shown achievements in the background
            val job = CoroutineScope(coroutineContext + Dispatchers.IO).launch {
                delay(300)
                AchievementsRepoProvider.create()
                    .updateMetrics(achievements.map { achievement -> achievement.id })
            }
            // suspends while the popup is shown
            popup?.showAchievements(it, achievements, onTap, onDismiss)
            // The job's parent is the caller's job, so cancelling show also cancels the report;
            // join keeps block and cleanup after it.
            job.join()
            // For example, two achievements run block, while one does not.
            if (achievements.size > 1)
                block()
        }
        popup?.dismiss()
        popup = null
        this.activityRef = null
    }

    override fun dismiss() {
        popup?.dismiss()
        popup = null
        activityRef = null
    }

    /**
     * Opens the achievements screen for the tapped notification.
     */
    private fun handleTap(achievements: List<Achievement>) {
        // Once the reference is cleared or collected, a tap does nothing, and actions.onTap is not
        // called either.
        activityRef?.get()?.apply {
            val achievementSets = achievements.map { it.id }

            actions.onTap(achievements)
            AchievementsActivity.startAchievementsActivity(
                this,
                achievementSets,
                netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("achievementNotificationTapped")
            )
        }
    }

    companion object
}
