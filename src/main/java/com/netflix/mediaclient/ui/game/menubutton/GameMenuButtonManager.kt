package com.netflix.mediaclient.ui.game.menubutton

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.android.app.ActivityLifecycleCallbacksAdapter
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindow
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindowBottomAligned
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindowTopAligned
import com.netflix.mediaclient.ui.impl.SdkUICL
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

/**
 * The in-game menu button of each activity: shows it at the corner the game asks for,
 * hides it, and tells the SDK's notifications where it is. One popup per activity; an activity that
 * is destroyed drops its popup.
 */
class GameMenuButtonManager(
    private val sdkUILogger: SdkUICL,
    application: Application,
) : GameMenuButtonInfoProvider {

    private class Shown(val popup: GameMenuButtonPopupWindow, val location: Location)

    private val shown = mutableMapOf<Int, Shown>()

    init {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityDestroyed(activity: Activity) {
                shown.remove(activity.hashCode())
            }
        })
    }

    /** Shows the button at [location]; a button already shown elsewhere in the activity moves there. */
    fun show(userAgent: UserAgent?, activity: Activity, location: Location): NetflixResult<Unit> {
        sdkUILogger.logShowNetflixAccessButtonApi()
        val previous = shown.remove(activity.hashCode())
        previous?.popup?.dismiss()
        val popup = when (location) {
            Location.TopLeft, Location.TopRight -> GameMenuButtonPopupWindowTopAligned(
                activity,
                { sdkUILogger.logNetflixAccessButtonPresented() },
                { sdkUILogger.logNetflixAccessButtonSelected() },
            )
            Location.BottomLeft, Location.BottomRight -> GameMenuButtonPopupWindowBottomAligned(
                activity,
                { sdkUILogger.logNetflixAccessButtonPresented() },
                { sdkUILogger.logNetflixAccessButtonSelected() },
            )
        }
        shown[activity.hashCode()] = Shown(popup, location)
        // Only a button that was not on screen yet comes in with the animation.
        popup.show(userAgent, activity, location, previous == null)
        return NetflixResult.withData(Unit)
    }

    fun hide(activity: Activity): NetflixResult<Unit> {
        sdkUILogger.logHideNetflixAccessButtonApi()
        shown.remove(activity.hashCode())?.popup?.dismiss()
        return NetflixResult.withData(Unit)
    }

    fun clearAll() {
        shown.values.forEach { it.popup.dismiss() }
        shown.clear()
    }

    /** The next button shown animates its welcome text again. */
    fun reset() {
        GameMenuButtonPopupWindow.reset()
    }

    override fun isWelcomeMessageShowing(activity: Activity): Boolean =
        shown[activity.hashCode()]?.popup?.isHeaderTextShowing() ?: false

    override fun getRectOnScreen(activity: Activity): Rect {
        val view = shown[activity.hashCode()]?.popup?.contentView ?: return Rect()
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    override fun getLocation(activity: Activity): Location? = shown[activity.hashCode()]?.location
}
