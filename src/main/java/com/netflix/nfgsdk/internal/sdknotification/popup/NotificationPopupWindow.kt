/*
 * Shows a NotificationsView in a popup anchored near the game menu button and keeps it up for a
 * set time. showNotification stores a weak activity reference and the view, then shows the popup
 * top-right, or top-left for RTL locales. It runs the caller's block 300 ms later and waits out
 * the display time. getHorizontalMargin uses the stored activity to place the popup beside the
 * menu button, and dismiss clears both references.
 */
package com.netflix.nfgsdk.internal.sdknotification.popup

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.netflix.games.player.access.Location
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.ScreenUtils
import com.netflix.mediaclient.util.l10n.LocaleContext as LocalizationUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

import java.lang.ref.WeakReference

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationPopupWindow(context: Context,
                       private val infoProvider: GameMenuButtonInfoProvider,
): NetflixPopupWindow(context) {
    private var activityRef: WeakReference<Activity>? = null

    val transitionAnimTimeMs: Int = context.resources.getInteger(R.integer.activity_transition_anim_time_ms)

    private var notificationsView: NotificationsView? = null

    /**
     * Clears the view and the weak activity reference so that a dismissed popup no longer points
     * at either.
     */
    override fun dismiss() {
        notificationsView = null
        activityRef?.clear()
        activityRef = null
        super.dismiss()
    }

    override fun getHorizontalMargin(gravity: Int): Int {
        var anchorViewMargin = 0
        activityRef?.get()?.let { activity ->
            val screenWidthPx = ScreenUtils.getScreenBounds(activity).width()
            val anchorViewRect = infoProvider.getRectOnScreen(activity)
            // Applies only for a top-right button with top-right gravity. For example, a 1080
            // px-wide screen with the button's left edge at 900 px gives an extra 180 px, placing
            // the popup left of the button.
            if (infoProvider.getLocation(activity) == Location.TopRight && gravity == (Gravity.TOP or Gravity.RIGHT)) {
                anchorViewMargin = screenWidthPx - anchorViewRect.left
            }
        }
        return anchorViewMargin + super.getHorizontalMargin(gravity)
    }

    suspend fun showNotification(activity: Activity, view: NotificationsView, block: suspend () -> Unit) {
        activityRef = WeakReference(activity)
        notificationsView = view
        val locale = LocalizationUtils.wrap(activity).resources.configuration.locales[0]
        val isRtl =
            TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
        show(activity, if (isRtl) Gravity.TOP or Gravity.LEFT else Gravity.TOP or Gravity.RIGHT)
        // The coroutine is launched in the caller's context, so it is a child of the caller's job;
        // cancelling the caller also cancels the block.
        val actionLaunchJob = CoroutineScope(coroutineContext).launch {
            delay(300)
            block.invoke()
        }
        // The display time comes from the "notification_delay_duration" preference; a missing or
        // empty value falls back to 2400 ms.
        val duration =
            PreferenceUtils.getStringPref(activity, "notification_delay_duration", "")
                ?.takeIf { it.isNotEmpty() }?.toLong()
                ?: 2400L
        delay(duration)
        // The method returns after the longer of the display time and the block's finish, for
        // example 2400 ms by default when the block is quick; it does not dismiss the popup.
        actionLaunchJob.join()
    }

    /**
     * Uses the view stored by showNotification; after dismiss it is null.
     */
    override fun updateContentView(context: Context) {
        setContentView(notificationsView)
    }
}
