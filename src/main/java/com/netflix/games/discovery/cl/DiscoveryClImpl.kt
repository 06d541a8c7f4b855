/*
 * Turns discovery UI actions into events sent through Logger, choosing the view and command for
 * each call. present logs a box-art Presented event once per distinct TrackingInfo, remembered in
 * seen until clear empties it, while presentView logs at most once per instance. openGameDetails
 * nests a game-details navigation-level session inside a Navigate session, then logs the
 * selection. Errors go to a ClErrorReporter that wraps this instance's own DefaultClLogger.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.CrossPlatformSharedMetadata
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.cl.ClErrorReporter
import com.netflix.mediaclient.LogTag
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class DiscoveryClImpl : DiscoveryCl {
    companion object : LogTag("DiscoveryClImpl")

    /**
     * Membership relies on TrackingInfo equality; for GameTrackingInfo, two objects with the same
     * field values count as one, so repeated presents of an equal item log once.
     */
    private val seen = mutableSetOf<TrackingInfo>()

    // the Presented event of a view is logged only once
    private var viewPresented: AtomicBoolean = AtomicBoolean(false)

    private val metrics = DefaultClLogger()
    private val errors = ClErrorReporter(metrics)

    override fun present(info: TrackingInfo) {
        if (seen.add(info)) {
            val event = Presented(AppView.boxArt, false, info)
            Logger.logEvent(event)
        }
    }

    override fun reportError(s: String, e: Throwable?) {
        // A null throwable, or one with no message, is reported with the detail Unknown; every
        // error is tagged as the network type whatever its cause.
        errors.reportMessage(ErrorType.network, "GameDiscoveryNetworkError: $s", e?.message ?: "Unknown")
    }
    fun selectView(view: AppView, command: CommandValue) {
        val event = Selected(view, null, command, null)
        Logger.logEvent(event)
    }
    override fun logSharedMetadata(info: TrackingInfo, value: String) {
        val event = CrossPlatformSharedMetadata(value, info)
        Logger.logEvent(event)
    }

    override fun openGameDetails(info: TrackingInfo) {
        val session = Logger.startSession(
            Navigate(
                AppView.gameDetails,
                null,
                CommandValue.ViewGameDetailsCommand,
                info
            )
        )
        // The navigation-level session starts and ends while the Navigate session is still open,
        // so it nests inside it; the Selected event is logged only after both sessions end.
        Logger.endSession(Logger.startSession(NavigationLevel(AppView.gameDetails, info)))
        Logger.endSession(session)
        Logger.logEvent(Selected(AppView.boxArt, null, CommandValue.ViewGameDetailsCommand, info))
    }
    fun presentView(view: AppView) {
        if (!viewPresented.get()) {
            viewPresented.set(true)
            val event = Presented(view, false, null)
            Logger.logEvent(event)
        }
    }

    override fun newId(): String = UUID.randomUUID().toString()

    override fun select(info: TrackingInfo) {
        val event = Selected(AppView.boxArt, null, CommandValue.SelectCommand, info)
        Logger.logEvent(event)
    }

    fun presentLaunchButton(info: TrackingInfo, isLaunch: Boolean) {
        val view = if (isLaunch) AppView.gameLaunchButton else AppView.gameInstallButton
        // Box art is logged on every call, with no seen check as in present, followed by the
        // launch or install button view.
        Logger.logEvent(Presented(AppView.boxArt, false, info))
        Logger.logEvent(Presented(view, false, info))
    }

    fun selectLaunchButton(info: TrackingInfo, isLaunch: Boolean) {
        val view = if (isLaunch) AppView.gameLaunchButton else AppView.gameInstallButton
        val command = if (isLaunch) CommandValue.GameLaunchCommand else CommandValue.GameInstallCommand
        Logger.logEvent(Selected(view, null, command, info))
    }

override fun clear() {
        // Only seen is reset; viewPresented stays true, so presentView still logs at most once for
        // this instance.
        seen.clear()
    }
}
