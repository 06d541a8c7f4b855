/*
 * Builds one notification view for a batch of achievements, adds it to the shared container and
 * runs a suspending slide-in, hold and slide-out sequence. showAchievements sets the view's text
 * and click handling, reports the batch through onShown, and then awaits showAndHide. Cancelling
 * the coroutine cancels the view's running animation.
 */
package com.netflix.nfgsdk.internal.achievement.view.notification.popup

import android.view.View
import android.view.ViewGroup
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.achievements.notification.impl.view.AchievementNotificationView
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class AchievementNotificationPresenter(val container: ViewGroup) {

    fun clear() {
        container.removeAllViews()
    }
    suspend fun showAchievements(
        achievements: List<Achievement>,
        onClick: (List<Achievement>) -> Unit,
        onShown: (List<Achievement>) -> Unit
    ) {
        // An empty list adds no view and calls neither callback.
        if (achievements.isEmpty()) return

        val metrics = AchievementNotificationView(container.context)

        // One achievement shows its name under a fixed title. Several show only a batched message
        // as the body.
        if (achievements.size == 1) {
            metrics.body = achievements[0].name
            metrics.title = container.resources.getString(R.string.achievement_notification_single_title)
        } else {
            metrics.body = container.resources.getString(R.string.achievement_notification_batched_title)
        }
        metrics.setOnClickListener { onPopupClick(metrics, onClick, achievements, it) }

        container.addView(metrics)
        onShown(achievements.map { it })
        showAndHide(metrics)
    }

    private fun onPopupClick(
        metrics: AchievementNotificationView,
        onClick: (List<Achievement>) -> Unit,
        achievements: List<Achievement>,
        view: View?
    ) {
        // Removing the listener first makes the click callback fire at most once per notification.
        metrics.setOnClickListener(null)
        onClick(achievements)
    }

    private suspend fun showAndHide(view: NotificationsView) {
        val startY = suspendCancellableCoroutine<Int> {
            it.invokeOnCancellation {
                view.animate().cancel() // canceling any animation on view in case coroutine is canceled
            }
            // Container position and height are only reliable after layout, so the animation waits
            // for the next layout pass if layout is pending.
            if (view.isLaidOut && !view.isLayoutRequested) {
                val containerLocation = IntArray(2).also {
                    container.getLocationOnScreen(it)
                }
                // The negated bottom edge of the container on screen is used as the start: a top
                // of 100 and a height of 200 give -300, and the exit animation reuses this value.
                val calculatedStartY = -(containerLocation[1] + container.height)
                view.animationIn(300L, startY = calculatedStartY) { it.resume(calculatedStartY) }
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Detaching first stops later layout passes from restarting the animation
                        // and resuming twice.
                        v.removeOnLayoutChangeListener(this)
                        val containerLocation = IntArray(2).also {
                            container.getLocationOnScreen(it)
                        }
                        val calculatedStartY = -(containerLocation[1] + container.height)
                        view.animationIn(300L, startY = calculatedStartY) { it.resume(calculatedStartY) }
                    }
                })
            }
        }
        // Holds the notification for 2400 ms after the entry animation completes.
        delay(2.seconds.inWholeMilliseconds + 400)

        suspendCancellableCoroutine<Unit> {
            it.invokeOnCancellation {
                view.animate().cancel() // canceling any animation on view in case coroutine is canceled
            }
            // Taps are ignored during exit, and the view slides back to the offset it entered
            // from.
            view.setOnClickListener(null)
            view.animationOut(300L, endY = startY) { it.resume(Unit) }
        }
    }
}
