/*
 * Reports events to the shared Logger for the Netflix access button being presented or selected,
 * and for show or hide requests made through the API; the object holds no state, so its methods
 * can be called in any order.
 */
package com.netflix.mediaclient.ui.impl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.mobile.NetflixAccessButtonRequest
import com.netflix.mediaclient.service.NetflixPlatformProvider

object SdkUICLImpl: SdkUICL {
    override fun logNetflixAccessButtonPresented() {
        Logger.logEvent(
            Presented(
                AppView.gameNetflixAccessButton,
                false,
                null
            )
        )
    }
    /**
     * Records a selection as the view-account-menu command, on the same view as the presented
     * event.
     */
    override fun logNetflixAccessButtonSelected() {
        Logger.logEvent(
            Selected(
                AppView.gameNetflixAccessButton, null, CommandValue.ViewAccountMenuCommand,
                null
            )
        )
    }

    /**
     * Looks up the game play session id on each call rather than caching it.
     */
    override fun logShowNetflixAccessButtonApi() {
        Logger.logEvent(
            NetflixAccessButtonRequest(CommandValue.ShowCommand, NetflixPlatformProvider.getGamePlaySessionId(), null)
        )
    }

    /**
     * Same as the show request except for the hide command.
     */
    override fun logHideNetflixAccessButtonApi() {
        Logger.logEvent(
            NetflixAccessButtonRequest(CommandValue.HideCommand, NetflixPlatformProvider.getGamePlaySessionId(), null)
        )
    }
}
