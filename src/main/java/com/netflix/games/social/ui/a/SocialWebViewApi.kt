/*
 * Declares what the social web view offers its callers, visible only within this module. Callers
 * first set up the web view and init its bridge. They then open views in the page, pass data to it
 * and close alerts, while watching the bridge's status and events. SocialManagerImpl collects
 * getBridgeStatus: READY_FOR_INIT starts a player sync, and ERROR or NONE marks the bridge as not
 * ready.
 */
package com.netflix.games.social.ui.a

import com.netflix.games.social.logging.WebViewEventLogger
import com.netflix.games.social.ui.WebViewConfig
import com.netflix.games.social.ui.webview.AlertChoice
import com.netflix.games.social.ui.webview.GameSession
import com.netflix.games.social.ui.webview.ViewEvent
import com.netflix.games.social.ui.webview.ViewState
import com.netflix.games.social.ui.webview.WebViewAlert
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * What the social web view offers its callers: setting up its bridge, opening the social views in
 * the page, and the bridge's status and events.
 */
internal interface SocialWebViewApi {
    fun goBack()

    fun initBridge(data: GameSession)

    fun getLoadingTimeoutMillis(): Long

    fun getEvents(): Flow<ViewEvent>

    fun openFriendsList()

    fun openPrivacySettings()

    /**
     * Overrides inherit these defaults, so a caller may pass only autoLogin and the restart
     * reason.
     */
    fun resetBridge(autoLogin: Boolean, sessionType: WebViewEventLogger.RestartReason, reset: Boolean = false, errorCode: Int? = null)

    fun openSocialActionSheet(playerId: String)

    /**
     * As a StateFlow it always holds a current value, and a new collector gets that value at once.
     */
    fun getBridgeStatus(): StateFlow<ViewState>

    fun openBlockedPlayers()

    fun openBlockPlayerActionSheet(playerId: String)

    fun openReportPlayerActionSheet(playerId: String)

    fun onAlertClose(index: WebViewAlert, result: AlertChoice)

    /**
     * The id may be null.
     */
    fun sendGameplaySessionId(id: String?): Boolean

    fun onNRTSEvent(data: JSONObject)

    /**
     * Suspends until setup ends, so it must be called from a coroutine.
     */
    suspend fun setupWebView(config: WebViewConfig)
}
