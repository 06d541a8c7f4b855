/*
 * Contract for driving a web view: callers load a GameSession, then steer it through retry,
 * refresh, navigation, alerts and messages, while collecting events and reading state.
 */
package com.netflix.games.social.ui.webview

import com.netflix.games.social.core.ResetSource
import com.netflix.games.social.ui.SocialUiEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.j0_2

import org.json.JSONObject

interface WebViewPresenter {
    val events: Flow<ViewEvent>
    val state: j0_2
    fun delay(): Long

    fun load(session: GameSession)

    fun retry()

    fun refresh()

    fun enable(feature: String)

    fun goBack()

    fun isAllowed(url: String): Boolean

    fun showAlert(alert: WebViewAlert, style: AlertButtonType)

    fun setUrl(url: String)

    fun postMessage(message: String)

    fun postJson(json: JSONObject)

    fun close()

    /**
     * reload defaults to false and analyticsLoadEvent to null, so callers may pass only enable and
     * origin.
     */
    fun resetWebView(enable: Boolean, origin: ResetSource.Origin, reload: Boolean = false, analyticsLoadEvent: Int? = null)

    /**
     * This is a suspend function, so it can only be called from a coroutine or another suspend
     * function.
     */
    suspend fun sendEvent(whatNow: SocialUiEvent)
}
