/*
 * Owns one process-wide WebView that hosts a JavaScript bridge and drives its setup, retries and
 * script calls. setupWebView launches setupWebViewInternal, which registers a fresh bridge, moves
 * statusFlow from NONE to LOADING and hands off to AutoLoginTokenLoader. Bridge callbacks later
 * move the status to READY_FOR_INIT or READY, or through resetBridge back to NONE. retrySetup and
 * resetBridge share retryCount, cleanup swaps in a no-op bridge, and the open and notify methods
 * send scripts through runScript on the main thread. Events for the UI travel through eventFlow,
 * while pending setup and view sessions are ended, failed or cancelled in the session manager as
 * the state changes.
 */
package com.netflix.games.social.ui.a

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netflix.cl.model.event.session.Session
import com.netflix.games.social.logging.WebViewLogger as SocialSessionManager
import com.netflix.games.social.logging.WebViewEventLogger as SocialSessionManagerImpl
import com.netflix.games.social.ui.WebViewConfig
import com.netflix.games.social.ui.viewmodel.ErrorSource
import com.netflix.games.social.ui.webview.AlertChoice as AlertResult
import com.netflix.games.social.ui.webview.BridgeStateListener as BridgeListener
import com.netflix.games.social.ui.webview.GameSession as BridgeInitData
import com.netflix.games.social.ui.webview.NoOpWebBridge as NoOpBridge
import com.netflix.games.social.ui.webview.SocialWebBridge as JsBridge
import com.netflix.games.social.ui.webview.ViewEvent as SocialEvent
import com.netflix.games.social.ui.webview.ViewRequest as OpenViewParams
import com.netflix.games.social.ui.webview.ViewState as BridgeStatus
import com.netflix.games.social.ui.webview.WebBridge as SocialBridge
import com.netflix.games.social.ui.webview.WebViewAlert as AlertInfo
import com.netflix.games.social.ui.webview.WebViewListener as SocialViewListener
import com.netflix.games.social.ui.webview.WebViewType as SocialViewType
import com.netflix.games.social.ui.webview.delayFor
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.util.WebViewUtils
import com.netflix.nfgsdk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds the singleton WebView that hosts the social web bridge, kept as a singleton so the
 * bridge can be set up before there is any UI.
 * @param context the Android [Context] the WebView is created with
 */
internal class SocialWebView private constructor(context: Context) :
    WebView(context), SocialWebViewApi {
    /**
     * The companion extends LogTag, which is how the other classes in this package reach
     * SocialWebView.logTag.
     */
    companion object : LogTag("nf_SingletonWebView") {
        /**
         * Volatile so that an instance written inside the lock is visible to threads that read it
         * without taking the lock.
         */
        @Volatile
        private var instance: SocialWebView? = null

        const val WEB_VIEW_URL = "https://www.social-games.example/games/webview/1.8.1"

        /**
         * Double-checked creation returns the existing view when set and otherwise builds it once
         * under a lock. Once the instance exists, later calls ignore their context argument. The
         * view is built on the application context wrapped in a MutableContextWrapper, so it never
         * holds the caller's Activity, and the wrapper's base context can be swapped later.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: SocialWebView(MutableContextWrapper(context.applicationContext))
                .also { instance = it }
        }
    }

    /**
     * Always reports this fixed resource id, whatever id setId was given.
     */
    override fun getId(): Int = R.id.social_webview

    /**
     * Bridge lifecycle callbacks. setupWebViewInternal attaches them to each new bridge and
     * cleanup detaches them, so a discarded bridge can no longer change this view's state.
     */
    private val bridgeCallbacks = object : BridgeListener() {
        override fun onWebReady() {
            Log.d(logTag, "onWebReady _socialWebViewBridgeStatus READY")
            statusFlow.value = BridgeStatus.READY
            // Ends the setup session opened by restartSetupSession for this attempt.
            completeSetupSession()
        }

        override fun onWebBridgeReady() {
            Log.d(logTag, "onWebBridgeReady _socialWebViewBridgeStatus READY_FOR_INIT")
            // Cancels the pending TimeoutWatcher so that it does not trigger retrySetup(8007) once
            // the bridge has answered.
            loadJob?.cancel()
            statusFlow.value = BridgeStatus.READY_FOR_INIT
        }

        override fun onWebClientUnrecoverableError() {
            Log.d(logTag, "onWebClientUnrecoverableError _socialWebViewBridgeStatus ERROR")
            // With autoLogin false, resetBridge only cleans up and logs 8001 and does not start
            // setup again. The view then stays on the no-op bridge with status NONE until setup is
            // requested.
            this@SocialWebView.resetBridge(
                autoLogin = false,
                sessionType = SocialSessionManagerImpl.RestartReason.BRIDGE_UNRECOVERABLE_ERROR,
                errorCode = 8001
            )
            loadJob?.cancel()
            eventFlow.tryEmit(SocialEvent.Progress(8001, ErrorSource.BRIDGE))
            // Fails any view session opened by an open call, since the page can no longer report
            // that it opened.
            clearPendingSession()
        }
    }
    /**
     * View callbacks from the page. Besides forwarding events, they close the pending view
     * session: it is ended when a view opens and failed when an alert is shown.
     */
    private val initCallbacks = object : SocialViewListener() {
        override fun onInitializationError() {
            Log.e(logTag, "socialViewState: InitializationError")
            this@SocialWebView.resetBridge(
                autoLogin = false,
                sessionType = SocialSessionManagerImpl.RestartReason.BRIDGE_INITIALIZATION_ERROR,
                errorCode = 8000
            )
            eventFlow.tryEmit(SocialEvent.Progress(8000, ErrorSource.BRIDGE))
        }

        override fun onViewOpened() {
            eventFlow.tryEmit(SocialEvent.Opened)
            completePendingSession()
        }

        override fun onShowRequested() {
            eventFlow.tryEmit(SocialEvent.Dismissed)
        }

        override fun onCloseRequested() {
            eventFlow.tryEmit(SocialEvent.Closed)
        }

        override fun onShowAlert(alert: AlertInfo) {
            Log.d(logTag, "showAlert $alert")
            eventFlow.tryEmit(SocialEvent.ShowAlert(alert))
            clearPendingSession()
        }
    }
    /**
     * Counts retries made since the last resetBridge; retrySetup stops retrying once this reaches
     * 2.
     */
    private var retryCount: Int = 0
    private var bridge: SocialBridge? = null
    /**
     * Holds the job of the current TimeoutWatcher. WebViewLoader replaces it, and bridge callbacks
     * cancel it.
     */
    internal var loadJob: Job? = null

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later retries and
     * scripts can still run.
     */
    @SuppressLint("HardcodedCoroutineDispatcher")
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * setupWebViewInternal reads this to skip duplicate setups, and sendGameplaySessionId reads it
     * to require READY.
     */
    val statusFlow: MutableStateFlow<BridgeStatus> =
        MutableStateFlow(BridgeStatus.NONE)
    internal val sessionManager: SocialSessionManager = SocialSessionManagerImpl()
    /**
     * With no replay and one extra slot under DROP_OLDEST, tryEmit never fails. A slow collector
     * sees only the newest event, and events emitted while nothing collects are lost.
     */
    private val eventFlow = MutableSharedFlow<SocialEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private var config: WebViewConfig = WebViewConfig()
    var gameplaySessionId: String? = null
    /**
     * Tracks the view session opened by an open call, while pendingSession tracks the current
     * setup attempt.
     */
    private var pendingViewSession: Session? = null
    private var pendingSession: Session? = null

    init {
        Log.d(logTag, "init")
        WebViewUtils.applySecureSettings(settings)
        // The client shares this view's session manager, so its error logs go to the same
        // sessions.
        webViewClient = SocialWebViewClient(sessionManager)
        // Transparent, so areas the page does not paint show whatever is behind the view.
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun goBack() {
        Log.d(WebBridgeScripts.logTag, "getGoBackScript: window.webBridge.social.goBack()")
        runScript(WebBridgeScripts.Request("window.webBridge.social.goBack()", "goBack"))
    }

    override fun initBridge(data: BridgeInitData) {
        // Stored before init is sent so that sendGameplaySessionId can later skip sending an id
        // that matches it.
        gameplaySessionId = data.gameplaySessionId
        Log.d(WebBridgeScripts.logTag, "getInitWebBridgeScript: window.webBridge.init($data)")
        runScript(
            WebBridgeScripts.Request(
                "window.webBridge.init($data)",
                "init"
            )
        ) {
            // Runs after the script is submitted on the main thread, not after the page has
            // handled it.
            sessionManager.logWebBridgeInit(data)
        }
    }

    override fun getLoadingTimeoutMillis(): Long {
        val timeout = config.loadingTimeout
        Log.d(logTag, "CONFIG: loadingTimeout is: $timeout seconds")
        // config.loadingTimeout is in seconds; for example, 15 becomes 15000 milliseconds.
        return timeout * 1000L
    }

    override fun getEvents(): Flow<SocialEvent> = eventFlow

    override fun openFriendsList() {
        val param =
            OpenViewParams(SocialViewType.FRIENDS_LIST)
        Log.d(WebBridgeScripts.logTag, "getOpenFriendsListScript: window.webBridge.social.openView($param)")
        // Passing true as retry makes ScriptRunner start a view session with these params before
        // the script runs. onViewOpened ends that session, while an alert or an unrecoverable
        // bridge error fails it.
        runScript(
            WebBridgeScripts.Request(
                "window.webBridge.social.openView($param)",
                "openView",
                param
            ), true
        )
    }

    override fun openPrivacySettings() {
        val param =
            OpenViewParams(SocialViewType.PRIVACY_SETTINGS)
        Log.d(WebBridgeScripts.logTag, "getOpenPrivacySettingsScript: window.webBridge.social.openView($param)")
        runScript(
            WebBridgeScripts.Request(
                "window.webBridge.social.openView($param)",
                "openView",
                param
            ), true
        )
    }

    override fun resetBridge(
        autoLogin: Boolean,
        sessionType: SocialSessionManagerImpl.RestartReason,
        reset: Boolean,
        errorCode: Int?
    ) {
        // Resetting first gives the retry path below a full budget of two retries.
        retryCount = 0
        sessionManager.logInitializationRestart(sessionType)
        // With autoLogin, setup is retried with 8005, and reset decides whether the next attempt
        // uses the auto-login setup timeout. Otherwise the bridge is only cleaned up in the
        // background, and errorCode is logged when it is not null.
        if (autoLogin) {
            retrySetup(
                errorCode = 8005,
                messageType = ErrorSource.INIT,
                fromAutoLogin = reset
            )
        } else {
            scope.launch(ScriptRunner.errorHandler()) {
                cleanup()
                errorCode?.let { sessionManager.logError(it) }
            }
        }
    }

    override fun openSocialActionSheet(playerId: String) {
        // The player id goes into a JSON object carried with the view type, and param is embedded
        // in the script through its string form.
        val param = OpenViewParams(
            SocialViewType.ACTION_SHEET,
            com.netflix.android.org.json.JSONObject().apply { put("playerId", playerId) }
        )
        Log.d(WebBridgeScripts.logTag, "getOpenSocialActionSheetScript: window.webBridge.social.openView($param)")
        runScript(
            WebBridgeScripts.Request(
                "window.webBridge.social.openView($param)",
                "openView",
                param
            ), true
        )
    }

    override fun getBridgeStatus(): StateFlow<BridgeStatus> {
        return statusFlow
    }

    override fun openBlockedPlayers() {
        val param =
            OpenViewParams(SocialViewType.BLOCKED_LIST)
        Log.d(WebBridgeScripts.logTag, "getOpenBlockedPlayersScript: window.webBridge.social.openView($param)")
        runScript(
            WebBridgeScripts.Request(
                "window.webBridge.social.openView($param)",
                "openView",
                param
            ), true
        )
    }

    override fun openBlockPlayerActionSheet(playerId: String) {
        val param = OpenViewParams(
            SocialViewType.BLOCK_PLAYER_SHEET,
            com.netflix.android.org.json.JSONObject().apply { put("playerId", playerId) }
        )
        Log.d(
            WebBridgeScripts.logTag,
            "getOpenBlockPlayerActionSheetScript: window.webBridge.social.openView($param)"
        )
        runScript(
            WebBridgeScripts.Request(
                "window.webBridge.social.openView($param)",
                "openView",
                param
            ), true
        )
    }

    override fun openReportPlayerActionSheet(playerId: String) {
        val param = OpenViewParams(
            SocialViewType.REPORT_PLAYER_SHEET,
            com.netflix.android.org.json.JSONObject().apply { put("playerId", playerId) }
        )
        Log.d(
            WebBridgeScripts.logTag,
            "getOpenReportPlayerActionSheetScript: window.webBridge.social.openView($param)"
        )
        runScript(
            WebBridgeScripts.Request(
                "window.webBridge.social.openView($param)",
                "openView",
                param
            ), true
        )
    }

    override fun onAlertClose(index: AlertInfo, result: AlertResult) {
        val script =
            "window.webBridge.social.onAlertClose(${com.netflix.android.org.json.JSONObject.quote(result.name)}, ${index.id})"
        Log.d(WebBridgeScripts.logTag, "getOnAlertCloseScript: $script")
        runScript(WebBridgeScripts.Request(script, "onAlertClose")) {
            sessionManager.logAlertClosed(index, result)
        }
    }

    /**
     * Returns true only when a script was sent, which needs a READY bridge and an id that differs
     * from the stored one. A null stored id never counts as a match, so a null id with nothing
     * stored is still sent, as an empty quoted string.
     */
    override fun sendGameplaySessionId(id: String?): Boolean {
        if (statusFlow.value != BridgeStatus.READY) {
            Log.d(logTag, "not sending gameplaySessionId, bridge not ready")
            return false
        }
        if (gameplaySessionId != null && gameplaySessionId == id) {
            Log.d(logTag, "not sending gameplaySessionId, current ID matches")
            return false
        }
        // Stored before the script is queued, so a repeat call with the same id is skipped even if
        // the script has not run yet.
        gameplaySessionId = id
        Log.d(logTag, "sending new gameplaySessionId ($id)")
        val script =
            "window.webBridge.social.onGameplaySessionIdChange(${com.netflix.android.org.json.JSONObject.quote(id ?: "")})"
        Log.d(WebBridgeScripts.logTag, "getGameplaySessionIdChangeScript: $script")
        runScript(WebBridgeScripts.Request(script, "onGameplaySessionIdChange"))
        return true
    }

    override fun onNRTSEvent(data: JSONObject) {
        Log.d(WebBridgeScripts.logTag, "getOnNRTSEventScript: window.webBridge.social.onNRTSEvent($data)")
        runScript(
            WebBridgeScripts.Request(
                "window.webBridge.social.onNRTSEvent($data)",
                "onNRTSEvent"
            )
        )
    }

    /**
     * Stores [config] and starts setting up the WebView (auto-login and loading the social web app)
     * in the background.
     */
    override suspend fun setupWebView(config: WebViewConfig) {
        this.config = config
        // The launch returns at once, so this suspend function does not wait for setup to finish.
        scope.launch(ScriptRunner.errorHandler()) {
            Log.d(logTag, "setupWebView")
            setupWebViewInternal()
        }
    }

    /**
     * Retries setup in the background at most twice between resets of retryCount. The third call,
     * with retryCount at 2, instead sets ERROR, emits errorCode with messageType, logs it and
     * fails the pending setup session. fromAutoLogin selects which setup timeout the next attempt
     * uses.
     */
    internal fun retrySetup(
        errorCode: Int,
        messageType: ErrorSource = ErrorSource.INIT,
        fromAutoLogin: Boolean = false
    ) {
        if (retryCount >= 2) {
            Log.e(logTag, "retrySetup reached max times _socialWebViewBridgeStatus ERROR")
            statusFlow.value = BridgeStatus.ERROR
            eventFlow.tryEmit(SocialEvent.Progress(errorCode, messageType))
            sessionManager.logError(errorCode)
            pendingSession?.let {
                sessionManager.failSession(it, errorCode)
                pendingSession = null
            }
            return
        }
        scope.launch(ScriptRunner.errorHandler()) {
            // cleanup sets the status to NONE first; without it, setupWebViewInternal would see
            // LOADING and return without retrying.
            cleanup()
            // The wait grows with the number of retries made so far
            delay(messageType.delayFor() * retryCount)
            setupWebViewInternal(fromAutoLogin)
        }
        // Counted when the retry is scheduled, not when it runs, so calls that arrive close
        // together still reach the limit.
        retryCount++
    }

    /**
     * Runs on the main thread because it touches the WebView and its JavaScript interfaces.
     */
    private suspend fun setupWebViewInternal(fromAutoLogin: Boolean = false) {
        withContext(Dispatchers.Main) {
            Log.d(logTag, "setupWebViewInternal")
            // READY and LOADING both mean a setup is done or under way, so a second call changes
            // nothing; every other status falls through to a fresh setup.
            if (statusFlow.value == BridgeStatus.READY) {
                Log.d(logTag, "bridge already ready or is in the process of loading")
                return@withContext
            }
            if (statusFlow.value == BridgeStatus.LOADING) {
                Log.d(logTag, "bridge already ready or is in the process of loading")
                return@withContext
            }
            restartSetupSession()
            val newBridge = JsBridge()
            Log.d(
                newBridge.logTag,
                "might have cleaned up and old bridge using new bridge _socialWebViewBridgeStatus NONE"
            )
            statusFlow.value = BridgeStatus.NONE
            // Registered before AutoLoginTokenLoader loads the page, because an added JavaScript
            // interface only becomes visible to the page on its next load.
            addJavascriptInterface(newBridge, "nfandroid")
            newBridge.addBridgeStateListener(bridgeCallbacks)
            newBridge.addWebViewListener(initCallbacks)
            Log.d(newBridge.logTag, "new bridge $newBridge")
            bridge = newBridge
            statusFlow.value = BridgeStatus.LOADING
            withContext(ScriptRunner.errorHandler() + Dispatchers.IO) {
                // This suspends until the timeout job that WebViewLoader launched in the inner
                // withContext finishes or is cancelled, because withContext waits for its
                // children.
                AutoLoginTokenLoader(this@SocialWebView, fromAutoLogin).load()
            }
        }
    }

    /**
     * Leaves the view quiet: the status is NONE, the old bridge's callbacks are detached, loading
     * is stopped and a no-op object is registered under the same JavaScript name.
     */
    suspend fun cleanup() {
        withContext(Dispatchers.Main) {
            Log.d(logTag, "cleanup _socialWebViewBridgeStatus NONE")
            statusFlow.value = BridgeStatus.NONE
            val oldBridge = bridge
            if (oldBridge != null) {
                Log.d(logTag, "cleanup previous bridge $oldBridge")
                oldBridge.removeBridgeStateListener(bridgeCallbacks)
                oldBridge.removeWebViewListener(initCallbacks)
            }
            stopLoading()
            val noOpBridge = NoOpBridge()
            Log.d(logTag, "Setting no-op bridge ${noOpBridge.toString()}")
            addJavascriptInterface(noOpBridge, "nfandroid")
            bridge = noOpBridge
            Log.d(logTag, "cleanup done")
        }
    }

    internal fun webViewUrl(): String {
        Log.d(logTag, "CONFIG: webViewUrl is: $WEB_VIEW_URL")
        return WEB_VIEW_URL
    }

    /**
     * Picks the auto-login or the normal setup timeout from config and converts seconds to
     * milliseconds; for example, 20 becomes 20000.
     */
    internal fun setupTimeoutMillis(fromAutoLogin: Boolean): Long {
        val timeout = if (fromAutoLogin) {
            config.autoLoginSetupTimeout
        } else {
            config.setupTimeout
        }
        Log.d(logTag, "CONFIG: setupTimeout is: $timeout seconds")
        return timeout * 1000L
    }

    /**
     * Called by ScriptRunner for requests sent with retry true.
     */
    internal fun startViewSession(params: OpenViewParams?) {
        pendingViewSession = sessionManager.openView(params)
    }

    /**
     * Marks the pending view session as failed; used when the bridge breaks or an alert is shown
     * instead of the view.
     */
    private fun clearPendingSession() {
        pendingViewSession?.let {
            sessionManager.failSession(it)
            pendingViewSession = null
        }
    }

    private fun completePendingSession() {
        pendingViewSession?.let {
            sessionManager.endSession(it)
            pendingViewSession = null
        }
    }

    private fun completeSetupSession() {
        pendingSession?.let {
            sessionManager.endSession(it)
            pendingSession = null
        }
    }

    /**
     * Keeps one setup session open at a time: an unfinished one is cancelled before the new one
     * starts.
     */
    private fun restartSetupSession() {
        pendingSession?.let {
            sessionManager.cancelSession(it)
            pendingSession = null
        }
        pendingSession = sessionManager.startInitialization()
    }

    /**
     * WebView script calls must happen on the UI thread, so each request is launched on Main from
     * the background scope, and this method returns before the script runs.
     */
    private fun runScript(
        action: WebBridgeScripts.Request,
        retry: Boolean = false,
        onGloballyExecuted: (() -> Unit)? = null
    ) {
        scope.launch(Dispatchers.Main) {
            ScriptRunner.run(this@SocialWebView, retry, action, onGloballyExecuted)
        }
    }

    /**
     * Forwards load, HTTP and SSL errors to the session manager with codes 8010, 8008 and 8009,
     * calling super first so the default WebViewClient handling still runs.
     */
    class SocialWebViewClient(private val sessionHolder: SocialSessionManager) :
        WebViewClient() {
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            val errorDetails =
                "onReceivedError request=${request.url} ERR=(${error.errorCode}) ${error.description}"
            sessionHolder.logError(8010, errorDetails)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            sessionHolder.logError(8008, "onReceivedHttpError code=${errorResponse.statusCode}")
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            sessionHolder.logError(8009, "onReceivedSslError code=$error")
        }
    }
}
