/*
 * Keeps one drain coroutine bound to the foreground activity and feeds it notifications through a
 * shared queue and signal. register starts a coroutine per notification whose flow emissions
 * enqueue it and fire the signal. startForActivity runs at construction and when a different
 * activity resumes; it cancels the previous drain and, after a delay, collects the signal with
 * NotificationDrainCollector. That collector passes each queued item to showNotification, which
 * shows it in a popup on the main thread. If there is no activity, or the popup is cancelled
 * before it is handled, the item is put back at the head of the queue.
 */
package com.netflix.nfgsdk.internal.sdknotification

import android.app.Activity
import android.app.Application
import android.content.Context

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ActivityLifecycleCallbacksAdapter
import com.netflix.mediaclient.android.app.AppVisibilityObserver as ActivityTracker
import com.netflix.mediaclient.util.l10n.LocaleContext as LocalizedContexts
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import com.netflix.nfgsdk.internal.sdknotification.d.NotificationRepository as SdkNotification
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationPopupWindow as NotificationPopup

import java.lang.ref.WeakReference
import java.util.Deque
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedDeque

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SdkNotificationManager internal constructor(
    private val context: Context,
    private val activities: ActivityTracker,
    internal val infoProvider: GameMenuButtonInfoProvider,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("SdkNotificationManager"),
) : CoroutineScope {

    private var activityRef: WeakReference<Activity>? = null
    private var job: Job? = null

    internal val queue: Deque<SdkNotification> = ConcurrentLinkedDeque()
    /**
     * One replayed value lets a drain that begins collecting after its delay still see the emit
     * made in startForActivity, so items already queued get drained.
     */
    internal val signal = MutableSharedFlow<Unit>(replay = 1)

    private val pending = mutableListOf<SdkNotification>()
    private val mutex = Mutex()
    /**
     * Serves as the parent of register's coroutines instead of the scope's own job, so one failing
     * notification flow does not cancel the others, and release can cancel them all while this job
     * stays usable.
     */
    private val collectors = SupervisorJob()

    private val lifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter() {
        override fun onActivityResumed(activity: Activity) {
            // A resume of the activity already held changes nothing; any other activity replaces
            // it, with a one-second start delay.
            if (activityRef?.get() == activity) return
            startForActivity(activity, 1000L)
        }

        override fun onActivityPaused(activity: Activity) {
            // Pausing any other activity leaves the current drain running.
            if (activityRef?.get() == activity) clearActivity()
        }
    }

    init {
        // Start for the current activity right away if it is still alive.
        val current = activities.activity
        if (current != null && !current.isFinishing && !current.isDestroyed) {
            startForActivity(current, 3000L)
        }
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            lifecycleCallbacks,
        )
    }

    private fun clearActivity() {
        activityRef = null
        job?.cancel()
        job = null
    }

    private fun startForActivity(activity: Activity, delayMs: Long) {
        clearActivity()
        activityRef = WeakReference(activity)
        job = launch {
            delay(delayMs)
            signal.collect(NotificationDrainCollector(this@SdkNotificationManager, activity))
        }
        // Leaves a replay value, so the drain finds a signal once its delay ends even if nothing
        // new is enqueued.
        signal.tryEmit(Unit)
    }

    fun register(metrics: SdkNotification) {
        launch(collectors) {
            mutex.withLock { pending.add(metrics) }
            metrics.observe().collect(QueueEventCollector(this@SdkNotificationManager, metrics))
        }
    }

    /**
     * Release resources: stop draining and clear any queued or pending notifications.
     */
    fun release() {
        (context.applicationContext as Application).unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        clearActivity()
        collectors.cancelChildren()
        queue.clear()
        signal.resetReplayCache()
        // Runs in a coroutine because the mutex can only be taken by suspending.
        launch { mutex.withLock { pending.clear() } }
    }

    /**
     * Show the given notification on the current activity; without one it goes back to the head of
     * the queue.
     */
    internal suspend fun showNotification(metrics: SdkNotification) {
        // With no live activity, the item returns to the head of the queue and keeps its place
        // ahead of later arrivals.
        val activity = activityRef?.get() ?: run {
            queue.offerFirst(metrics)
            yield()
            return
        }

        val uuid = UUID.randomUUID().toString()
        withContext(Dispatchers.Main) {
            val localizedContext = LocalizedContexts.wrap(activity.applicationContext)
            val view = metrics.load(localizedContext, uuid)
            val popup =
                NotificationPopup(
                    LocalizedContexts.wrap(activity),
                    infoProvider,
                )
            // Set only by the popup's handled callback, so a cancellation after that point does
            // not queue the notification again.
            var handled = false
            try {
                view.setOnClickListener {
                    it.setOnClickListener(null)
                    metrics.show(activity, uuid)
                }
                popup.showNotification(activity, view) {
                    metrics.save(uuid)
                    handled = true
                }
                metrics.remove(uuid)
            } catch (e: CancellationException) {
                Log.d("TAG", "checkAndShowNotification: cancelled")
                if (!handled) queue.offerFirst(metrics)
            } finally {
                popup.dismiss()
            }
            // Waits out the popup's transition so the next item in the drain loop does not start
            // while this popup is still animating.
            delay(popup.transitionAnimTimeMs.toLong())
        }
    }

    companion object
}
