/*
 * Shows achievement notifications over the foreground activity and ties their display to that
 * activity's lifecycle. On creation it targets the current activity if it is still alive, then
 * registers lifecycle callbacks. A newly resumed activity starts a delayed fetch-and-show job, and
 * pausing the tracked activity cancels that job and dismisses the notifier. Each job waits for the
 * first non-empty achievements list and hands it to the notifier on the main thread, with a
 * callback that marks all fetched achievements as notified. activityRef and notificationJob are
 * shared state that showNotifications and clearNotifications always replace together.
 */
package com.netflix.nfgsdk.internal.achievements.notifications.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.repo.AchievementsRepoProvider
import com.netflix.mediaclient.android.app.ActivityLifecycleCallbacksAdapter as ActivityLifecycleListener
import com.netflix.mediaclient.android.app.AppVisibilityObserver as ActivityProvider
import com.netflix.nfgsdk.internal.achievements.notification.api.AchievementNotifications
import com.netflix.nfgsdk.internal.achievements.notification.api.NotificationHost as AchievementNotifier
import com.netflix.nfgsdk.internal.achievements.notification.api.AchievementActions as NotificationStorage
import com.netflix.nfgsdk.internal.achievements.notification.impl.AchievementNotifier as AchievementNotifierImpl
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AchievementNotificationsImpl private constructor(
    activityProvider: ActivityProvider,
    storageKey: String?,
    context: Context,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob() + CoroutineName("AchievementNotificationsImpl")
) : AchievementNotifications, CoroutineScope {

    private val lifecycleCallbacks =
        object : ActivityLifecycleListener() {
            override fun onActivityResumed(activity: Activity) {
                // Only a different activity restarts the cycle, so resuming the tracked activity
                // again keeps the current job.
                if (activityRef?.get() != activity) {
                    showNotifications(activity, 500L)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // Pauses of untracked activities are ignored.
                if (activityRef?.get() == activity) {
                    clearNotifications()
                }
            }
        }

    /**
     * Held weakly so the tracked activity can be collected after it goes away.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var notificationJob: Job? = null

    private val storage: NotificationStorage = NotificationStorageImpl(storageKey)
    val achievementsRepo: AchievementsRepo = AchievementsRepoProvider.create()

    // Marks every fetched achievement as notified.
    private val markAllNotified =
        suspend {
            withContext(Dispatchers.IO) {
                // An empty id list skips updateMetrics entirely.
                achievementsRepo.fetchAchievements().map { it.id }.takeIf { it.isNotEmpty() }?.let {
                    achievementsRepo.updateMetrics(it)
                }
            }
            Unit
        }

    /**
     * Lazy, so the notifier is built on the first show or dismiss.
     */
    val notifier: AchievementNotifier by lazy { AchievementNotifierImpl(storage) }

    init {
        // A finishing or destroyed activity is skipped, and showing waits 500 ms.
        activityProvider.getActivity()?.takeUnless { it.isFinishing || it.isDestroyed }?.let { showNotifications(it, 500L) }
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    private fun clearNotifications() {
        activityRef = null
        notificationJob?.cancel()
        notificationJob = null
        // Dismissal touches UI, so it runs on the main dispatcher.
        launch(Dispatchers.Main) { notifier.dismiss() }
    }

    private fun showNotifications(
        activity: Activity,
        delayMills: Long? = null
    ) {
        // Clearing first keeps at most one job and one tracked activity.
        clearNotifications()

        activityRef = WeakReference(activity)
        notificationJob =
            launch {
                delayMills?.let { delay(it) }
                // Suspends until a non-empty list arrives; if the flow ends without one, the job
                // returns without showing.
                val achievements = achievementsRepo.achievements()
                    .filter { it.isNotEmpty() }
                    .firstOrNull()
                    ?: return@launch
                withContext(Dispatchers.Main) {
                    // Re-read here because clearNotifications may have nulled the reference during
                    // the wait.
                    val activityRef = activityRef ?: return@withContext
                    notifier.show(
                        activityRef,
                        achievements
                    ) { markAllNotified() }
                    activityRef.get()?.let { ac -> showNotifications(ac) }
                }
            }
    }

    companion object {
        /**
         * Lets callers write AchievementNotificationsImpl(...) despite the private constructor,
         * always using the default coroutine context.
         */
        operator fun invoke(activityProvider: ActivityProvider, storageKey: String?, context: Context): AchievementNotificationsImpl =
            AchievementNotificationsImpl(activityProvider, storageKey, context)
    }
}
