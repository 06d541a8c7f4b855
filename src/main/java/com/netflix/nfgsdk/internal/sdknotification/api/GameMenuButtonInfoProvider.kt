package com.netflix.nfgsdk.internal.sdknotification.api

import android.app.Activity
import android.graphics.Rect
import com.netflix.games.player.access.Location

/**
 * What the SDK's notifications need to know about the in-game menu button of an activity, so that
 * they wait for its welcome text and sit beside it (implemented by GameMenuButtonManager).
 */
interface GameMenuButtonInfoProvider {
    /** Whether the button's welcome header is showing in this activity. */
    fun isWelcomeMessageShowing(activity: Activity): Boolean

    /** The button's bounds on screen in this activity; empty when it is not shown. */
    fun getRectOnScreen(activity: Activity): Rect

    /** The corner the button is shown at in this activity, or null when it is not shown. */
    fun getLocation(activity: Activity): Location?
}
