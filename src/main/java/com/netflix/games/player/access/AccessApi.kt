/*
 * Declares the game-facing player access calls. Results come back through callbacks, and access
 * events reach the handlers registered here.
 */
package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.Callback

/**
 * Player access: sign-in, the access button and the access events.
 */
interface AccessApi {
    fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>)

    fun getPlayerTransferInfo(callback: Callback<PlayerTransferInfo>)

    fun getPlayerAuthorizationCode(callback: Callback<String>)

    fun showNetflixAccessButton(activity: Activity)

    fun showNetflixAccessButton(activity: Activity, location: Location)

    fun hideNetflixAccessButton(activity: Activity)

    @Deprecated("Use requestPlayerAccess instead", replaceWith = ReplaceWith("requestPlayerAccess()"))
    fun showNetflixAccessUIIfNecessary()

    fun presentUpgradeMembership()

    /**
     * A registered handler receives the access, transfer and Netflix UI events.
     */
    fun registerEventHandler(eventHandler: EventHandler)

    fun unregisterEventHandler(eventHandler: EventHandler)
}
