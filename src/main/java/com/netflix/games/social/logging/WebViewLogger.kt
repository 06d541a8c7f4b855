/*
 * Three methods open a Session (initialization, presentation and an opened view), which the caller
 * keeps and later closes with endSession, failSession or cancelSession. The other methods record
 * single events and return nothing.
 */
package com.netflix.games.social.logging

import com.netflix.cl.model.event.session.Session
import com.netflix.games.social.ui.webview.AlertChoice as AlertAction
import com.netflix.games.social.ui.webview.GameSession as BridgeInitMessage
import com.netflix.games.social.ui.webview.ViewRequest
import com.netflix.games.social.ui.webview.WebViewAlert as AlertData

/**
 * The social web view's CL events and sessions (WebViewEventLogger): its initialization and
 * presentation, errors, alerts, bridge messages and the views it opens.
 */
interface WebViewLogger {
    fun startInitialization(): Session

    fun startPresentation(): Session

    fun logError(errorCode: Int)

    fun logError(errorCode: Int, errorDetails: Any?)

    fun logUnrecoverableError(errorCode: Int)

    fun logAlertPresented(alertId: Long)

    /**
     * Overload that takes the whole alert rather than only its id.
     */
    fun logAlertPresented(alert: AlertData)

    fun logAlertClosed(alert: AlertData, actionType: AlertAction)

    fun logBridgeMessageReceived(type: String)

    fun logBridgeMessageSent(type: String, properties: ViewRequest?)

    fun logWebBridgeInit(message: BridgeInitMessage)

    /**
     * The view may be null, and a Session is still returned for the caller to close.
     */
    fun openView(view: ViewRequest?): Session

    fun logInitializationRestart(reason: WebViewEventLogger.RestartReason?)

    fun endSession(session: Session)

    fun failSession(session: Session)

    /**
     * Like failSession(session), but also records an error code.
     */
    fun failSession(session: Session, errorCode: Int)

    fun cancelSession(session: Session)
}
