package com.netflix.games.social.logging

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.game.webview.AlertClosed
import com.netflix.cl.model.event.discrete.game.webview.AlertPresented
import com.netflix.cl.model.event.discrete.game.webview.BridgeMessageReceived
import com.netflix.cl.model.event.discrete.game.webview.BridgeMessageSent
import com.netflix.cl.model.event.discrete.game.webview.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.webview.InitializationRestart
import com.netflix.cl.model.event.discrete.game.webview.UnrecoverableError
import com.netflix.cl.model.event.discrete.game.webview.WebBridgeInit
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionCanceled
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.game.webview.Initialization
import com.netflix.cl.model.event.session.action.game.webview.OpenView
import com.netflix.cl.model.event.session.game.webview.WebViewPresentation
import com.netflix.cl.model.game.AppStateType
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.webview.AlertActionType
import com.netflix.cl.model.game.webview.BridgeMessageDirection
import com.netflix.cl.model.game.webview.ErrorReason
import com.netflix.games.AppHolder as AppContextProvider
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.network.AndroidNetworkState as DefaultNetworkMonitor
import com.netflix.games.network.NetworkState as NetworkMonitor
import com.netflix.games.social.network.SocialResultFactory.ErrorCodes.WebViewErrors
import com.netflix.games.social.ui.webview.AlertChoice as AlertAction
import com.netflix.games.social.ui.webview.GameSession as BridgeInitMessage
import com.netflix.games.social.ui.webview.ViewRequest
import com.netflix.games.social.ui.webview.WebViewAlert as AlertData
import com.netflix.games.social.ui.webview.WebViewType as ViewType
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.toTrackingInfo

import org.json.JSONObject

/**
 * Implementation of [WebViewLogger] that builds web view events and passes them to [ClLogger] for logging.
 */
class WebViewEventLogger(
    private val logger: ClLogger = DefaultClLogger(),
    private val bridgeVersion: String = "1.8.1",
    private val networkState: NetworkMonitor = DefaultNetworkMonitor(AppContextProvider.getApplication())
) : WebViewLogger {

    /**
     * State in this companion is shared by every WebViewEventLogger instance, so one setSessionId
     * call changes the session ID on events from all of them.
     */
    companion object {
        /**
         * Sets the current session ID for logging.
         *
         * @param id the ID of the current session.
         */
        fun setSessionId(id: Long?) {
            sessionId = id
        }

        /**
         * Stays null until setSessionId is called, and null is then passed as the session ID on
         * every event.
         */
        private var sessionId: Long? = null

        private fun errorDetails(code: Int): ErrorDetails {
            // Codes with no entry in the name lookup are logged under the name UNKNOWN_ERROR.
            val errorString = WebViewErrors.errorNames[code] ?: kotlin.run {
                "UNKNOWN_ERROR"
            }

            // The numeric code is kept as text alongside the name, so 8002 is logged as "8002".
            return ErrorDetails(errorString, code.toString(), true, null, null)
        }

        /**
         * Only 8000 to 8005 and 8007 have their own reasons. 8006, null and any other code all
         * fall into invalidState.
         */
        private fun errorReason(code: Int?): ErrorReason {
            return when (code) {
                8000 -> ErrorReason.initializationError
                8001 -> ErrorReason.unrecoverableError
                8002 -> ErrorReason.failedToLoad
                8003 -> ErrorReason.didNotReceiveURLLoaded
                8004 -> ErrorReason.missingAutoLoginToken
                8005 -> ErrorReason.didNotReceiveWebBridgeReady
                8007 -> ErrorReason.timedOut
                else -> ErrorReason.invalidState
            }
        }
    }

    /**
     * restartInfo logs each constant's ordinal as restartReasonCode. Reordering or inserting
     * constants changes the codes logged for existing reasons.
     */
    enum class RestartReason {
        BRIDGE_INITIALIZATION_ERROR,
        BRIDGE_UNRECOVERABLE_ERROR,
        DIALOG_ERROR_BRIDGE,
        DIALOG_ERROR_INIT,
        NAVIGATED_HOME,
        ON_START_BRIDGE_IN_ERROR_STATE,
        PROFILE_CHANGE
    }

    /**
     * Signals to the logger that it should inform analytics of the session initialization.
     */
    override fun startInitialization(): Session {
        // The session is started here and returned so the caller can close it with endSession,
        // failSession or cancelSession.
        val presentation = Initialization(
            sessionId,
            AppView.webView,
            NetflixPlatformProvider.gamePlaySessionId,
            null,
            bridgeVersion,
            null,
            trackingInfo()
        )

        logger.startSession(presentation)

        return presentation
    }

    /**
     * Signals to the logger that it should inform analytics of the web view presentation.
     */
    override fun startPresentation(): Session {
        val presentation = WebViewPresentation(
            sessionId,
            NetflixPlatformProvider.gamePlaySessionId,
            bridgeVersion,
            AppView.webView,
            trackingInfo()
        )

        logger.startSession(presentation)

        return presentation
    }

    /**
     * Signals to the logger that it should inform analytics of the error reported for the given error code.
     */
    override fun logError(errorCode: Int) {
        logger.logEvent(
            ErrorOccurred(
                null,
                errorReason(errorCode),
                ErrorType.socialApi,
                null,
                null,
                errorDetails(errorCode),
                sessionId,
                bridgeVersion,
                NetflixPlatformProvider.gamePlaySessionId,
                null,
                trackingInfo()
            )
        )
    }

    /**
     * Signals to the logger that it should inform analytics of the error reported for the given error code, along
     * with optional error details.
     */
    override fun logError(errorCode: Int, errorDetails: Any?) {
        // The bare errorDetails is the caller's payload. errorDetails(errorCode) still calls the
        // companion function, because Any? has no invoke operator.
        logger.logEvent(
            ErrorOccurred(
                null,
                errorReason(errorCode),
                ErrorType.socialApi,
                errorDetails,
                null,
                errorDetails(errorCode),
                sessionId,
                bridgeVersion,
                NetflixPlatformProvider.gamePlaySessionId,
                null,
                trackingInfo()
            )
        )
    }

    /**
     * Signals to the logger that it should inform analytics of an unrecoverable error for the given error code.
     */
    override fun logUnrecoverableError(errorCode: Int) {
        logger.logEvent(
            UnrecoverableError(
                null,
                errorReason(errorCode),
                ErrorType.socialApi,
                null,
                null,
                errorDetails(errorCode),
                sessionId,
                bridgeVersion,
                NetflixPlatformProvider.gamePlaySessionId,
                null,
                trackingInfo()
            )
        )
    }

    /**
     * Signals to the logger that it should inform analytics of the alert presented.
     */
    override fun logAlertPresented(alertId: Long) {
        // The same alertId goes into two positions, and the properties are an empty JSON object.
        logger.logEvent(
            AlertPresented(
                sessionId,
                alertId,
                NetflixPlatformProvider.gamePlaySessionId,
                bridgeVersion,
                alertId,
                JSONObject(),
                AppView.webView,
                false,
                trackingInfo()
            )
        )
    }

    /**
     * Signals to the logger that it should inform analytics of the given alert being presented.
     */
    override fun logAlertPresented(alert: AlertData) {
        // JSONObject throws JSONException if propertiesJson is not valid JSON object text, so no
        // event is logged in that case.
        logger.logEvent(
            AlertPresented(
                sessionId,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                bridgeVersion,
                alert.id.toLong(),
                JSONObject(alert.propertiesJson),
                AppView.webView,
                false,
                trackingInfo()
            )
        )
    }

    /**
     * Signals to the logger that it should inform analytics of an alert action that has been taken on the given alert.
     */
    override fun logAlertClosed(
        alert: AlertData,
        actionType: AlertAction
    ) {
        logger.logEvent(
            AlertClosed(
                sessionId,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                when (actionType) {
                    // This when is an expression with no else branch. Adding an AlertAction
                    // constant will not compile until it is mapped here.
                    AlertAction.CANCEL -> AlertActionType.cancel
                    AlertAction.CONFIRM -> AlertActionType.confirm
                },
                bridgeVersion,
                alert.id.toLong(),
                JSONObject(alert.propertiesJson),
                AppView.webView,
                null,
                CommandValue.WebViewAlertCloseCommand,
                trackingInfo()
            )
        )
    }

    /**
     * Signals to the logger that it should inform analytics of a bridge event for events received by the webview from the
     * JavaScript library.
     */
    override fun logBridgeMessageReceived(type: String) {
        logger.logEvent(
            BridgeMessageReceived(
                type,
                null,
                BridgeMessageDirection.webToNative,
                sessionId,
                bridgeVersion,
                NetflixPlatformProvider.gamePlaySessionId,
                null,
                trackingInfo()
            )
        )
    }

    /**
     * Signals to the logger that it should inform analytics of event that notifies of intended action from the platform
     * to the JavaScript library for the given [type] and corresponding [properties].
     */
    override fun logBridgeMessageSent(type: String, properties: ViewRequest?) {
        logger.logEvent(
            BridgeMessageSent(
                type,
                properties,
                BridgeMessageDirection.nativeToWeb,
                sessionId,
                bridgeVersion,
                NetflixPlatformProvider.gamePlaySessionId,
                null,
                trackingInfo()
            )
        )
    }

    /**
     * Signals to the logger that it should inform analytics of the establishment of the bridge between the client platform
     * and the web-hosted JavaScript library.
     */
    override fun logWebBridgeInit(message: BridgeInitMessage) {
        // Unlike the other events, this one carries no tracking info. Each command is logged as
        // its toString text.
        logger.logEvent(
            WebBridgeInit(
                message.capabilities.map { it.toString() }.toTypedArray(),
                sessionId,
                bridgeVersion,
                NetflixPlatformProvider.gamePlaySessionId,
                null
            )
        )
    }

    /**
     * Signals to the logger that it should inform analytics of a user opening an alternate game social
     * view. The type of [view] that will be opened is provided.
     */
    override fun openView(view: ViewRequest?): Session {
        // A null view gives a null viewType, which falls to the else branch and logs webView.
        val openView = OpenView(
            sessionId,
            AppView.webView,
            null,
            when (view?.view) {
                // All three sheet types are logged as the same player card view.
                ViewType.BLOCK_PLAYER_SHEET -> AppView.gameSocialInGamePlayerCard
                ViewType.REPORT_PLAYER_SHEET -> AppView.gameSocialInGamePlayerCard
                ViewType.ACTION_SHEET -> AppView.gameSocialInGamePlayerCard
                ViewType.BLOCKED_LIST -> AppView.gameSocialBlockedPlayersList
                ViewType.FRIENDS_LIST -> AppView.gameSocialFriendsList
                ViewType.PRIVACY_SETTINGS -> AppView.privacySettings
                else -> AppView.webView
            },
            NetflixPlatformProvider.gamePlaySessionId,
            view,
            bridgeVersion,
            trackingInfo()
        )

        // Started before returning, so the caller is responsible for ending this session.
        logger.startSession(openView)

        return openView
    }

    /**
     * Signals to the logger that it should inform analytics of the start of a restart flow
     * for the reason provided.
     */
    override fun logInitializationRestart(reason: RestartReason?) {
        logger.logEvent(
            InitializationRestart(
                sessionId,
                bridgeVersion,
                NetflixPlatformProvider.gamePlaySessionId,
                null,
                restartInfo(reason = reason)
            )
        )
    }

    /**
     * Signals that the web view session has ended.
     */
    override fun endSession(session: Session) {
        logger.endSession(SessionEnded(session))
    }

    /**
     * Signals that the web view session action has failed.
     */
    override fun failSession(session: Session) {
        logger.endSession(ActionFailed(session, null))
    }

    /**
     * Signals that the web view session action has failed with the given error code.
     */
    override fun failSession(session: Session, errorCode: Int) {
        // Only the error name is passed, for example UNKNOWN_ERROR for a code with no entry in the
        // name lookup.
        logger.endSession(ActionFailed(session, errorDetails(errorCode).errorString))
    }

    /**
     * Signals that the web view session has been canceled.
     */
    override fun cancelSession(session: Session) {
        logger.endSession(SessionCanceled(session))
    }

    // Merges the restart reason into the current tracking info.
    private fun restartInfo(reason: RestartReason?): TrackingInfo? {
        val trackingInfo = trackingInfo()
        // The tracking info is copied through its string form so keys can be added without
        // touching the original.
        val json = if (trackingInfo != null) JSONObject(trackingInfo.toString()) else JSONObject()

        val reasonInfo = if (reason != null) {
            val reasonJson = JSONObject()
            // For example, PROFILE_CHANGE is logged with restartReasonCode 6 and restartReasonName
            // "PROFILE_CHANGE".
            reasonJson.put("restartReasonCode", reason.ordinal)
            reasonJson.put("restartReasonName", reason.name)
            reasonJson.toTrackingInfo()
        } else {
            null
        }

        // With a null reason this object is empty, so the result equals the current tracking info.
        val inJson = if (reasonInfo != null) JSONObject(reasonInfo.toString()) else JSONObject()
        // Reason keys overwrite tracking keys that have the same name.
        inJson.keys().forEach { key ->
            json.put(key, inJson[key])
        }

        return json.toTrackingInfo()
    }

    private fun trackingInfo(): TrackingInfo? {
        // A missing platform, services or lifecycle counts as backgrounded, just like a
        // non-foreground app. Only a confirmed foreground state gives foregrounded.
        val state = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAppLifecycle()?.run {
            if (this.isForeground()) {
                AppStateType.foregrounded
            } else {
                null
            }
        } ?: AppStateType.backgrounded

        return (
            JSONObject().apply {
                put("appState", state)
                // The network flags are read again on every call, so each event reflects the state
                // at the moment it is logged.
                put("networkAvailable", networkState.isValidInternet())
                put("networkConstrained", networkState.isDataRestricted())
                put("networkCellular", networkState.isCellular())
            }).toTrackingInfo()
    }
}
