/*
 * Turns three input streams into one replayed stream of UI actions that a collector of actions
 * reacts to: the bridge status from getBridgeStatus, the events from getEvents, and the app
 * visibility flow. loadView opens the requested screen at once when the bridge status is READY.
 * Otherwise it stores the request in pendingAction, and the bridge collector runs it when READY
 * arrives. Each open starts a 2-second spinner timer and a loading timeout, and Opened, Closed or
 * ERROR cancels both. spinnerJob, loadingJob and pendingAction are shared between collectors, so
 * the event collector switches to mainDispatcher before it cancels jobs.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.social.reporting.StatusReporter
import com.netflix.games.social.reporting.StatusReporterImpl
import com.netflix.games.social.ui.webview.ViewState as BridgeStatus
import com.netflix.games.social.ui.webview.Screen as SocialView
import com.netflix.games.social.ui.a.SocialWebViewApi as SocialViewModel
import com.netflix.games.social.ui.webview.ViewEvent as ViewState
import com.netflix.games.social.ui.viewmodel.WebViewEvent as SocialUiAction
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.android.app.metricFlow as visibilityFlow
import com.netflix.mediaclient.service.NetflixPlatformProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SocialWebViewViewModel(
    private val viewModel: SocialViewModel,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val statusReporter: StatusReporter = StatusReporterImpl()
) : ViewModel() {

    /**
     * Single-slot handles that let a later timer start or a cancel stop the running one.
     */
    private var spinnerJob: Job? = null
    private var loadingJob: Job? = null
    private var pendingAction: (() -> Unit)? = null

    /**
     * replay = 1 hands the latest action to a collector that subscribes late. tryEmit never
     * suspends: it returns false and drops the action only while a slow collector leaves both the
     * replay slot and the extra slot unconsumed.
     */
    private val mutableActions = MutableSharedFlow<SocialUiAction>(
        replay = 1,
        extraBufferCapacity = 1
    )
    val actions: SharedFlow<SocialUiAction> = mutableActions.asSharedFlow()

    /**
     * Read once at construction and collected by the second coroutine below.
     */
    private val viewStates = viewModel.getEvents()

    init {
        // Bridge status is handled on mainDispatcher, the same dispatcher that runs
        // loadSocialView's open calls.
        viewModelScope.launch(mainDispatcher) {
            viewModel.getBridgeStatus().collect { bridgeStatus ->
                Log.d(logTag, "socialWebBridgeStatus: $bridgeStatus")
                when (bridgeStatus) {
                    BridgeStatus.READY -> {
                        Log.d(logTag, "socialWebBridgeStatus: READY load pending action if any")
                        // Runs on mainDispatcher, the same thread as loadView; loadSocialView
                        // clears pendingAction, so a later READY does not
                        // repeat the same request.
                        pendingAction?.invoke()
                    }
                    BridgeStatus.LOADING -> {
                        Log.d(logTag, "socialWebBridgeStatus: LOADING -- setSpinnerTimer")
                        // Each LOADING restarts the 2-second spinner countdown instead of adding a
                        // second one.
                        setSpinnerTimer()
                    }
                    BridgeStatus.READY_FOR_INIT -> Log.d(logTag, "socialWebBridgeStatus: READY_FOR_INIT do nothing")

                    BridgeStatus.ERROR -> {
                        Log.d(logTag, "socialWebBridgeStatus: ERROR -- cancel loading jobs")
                        // Stopping both timers keeps a spinner or a timeout error from following
                        // an error status; pendingAction stays set for a later READY.
                        loadingJob?.cancel()
                        spinnerJob?.cancel()
                    }

                    BridgeStatus.NONE -> Unit
                }
            }
        }
        // Events are collected on defaultDispatcher, and only the job cancels switch to
        // mainDispatcher.
        viewModelScope.launch(defaultDispatcher) {
            viewStates.collect { value ->
                Log.d(logTag, "socialViewState: $value")
                when (value) {
                    ViewState.Closed -> {
                        withContext(mainDispatcher) {
                            loadingJob?.cancel()
                            spinnerJob?.cancel()
                        }
                        // Close is emitted after both timers have stopped, so a Loading or 8003
                        // action cannot come after it.
                        mutableActions.tryEmit(SocialUiAction.Close)
                    }
                    ViewState.Opened -> {
                        withContext(mainDispatcher) {
                            loadingJob?.cancel()
                            spinnerJob?.cancel()
                        }
                        // Rendered means the screen appeared, which ends the spinner and the
                        // timeout.
                        mutableActions.tryEmit(SocialUiAction.Rendered)
                    }
                    ViewState.Dismissed -> mutableActions.tryEmit(SocialUiAction.FinishAll)
                    ViewState.Ready -> Unit
                    is ViewState.ShowAlert -> {
                        mutableActions.tryEmit(SocialUiAction.Dialog(value.alert))
                    }
                    is ViewState.Progress -> {
                        // Forwards percent and source unchanged, and statusReporter receives the
                        // same percent.
                        mutableActions.tryEmit(
                            SocialUiAction.Error(value.percent, value.source)
                        )
                        statusReporter.invoke(value.percent)
                    }
                }
            }
        }
        viewModelScope.launch(defaultDispatcher) {
            // If any link in this chain is null, the coroutine logs and ends, so NavigateHome is
            // never emitted.
            val visibilityProvider = NetflixPlatformProvider.netflixPlatformProperty
                ?.getAgentRepository()
                ?.getLifecycleObservable()
            if (visibilityProvider == null) {
                Log.e(logTag, "Failed to retrieve applicationVisibilityProvider")
                return@launch
            }
            // Only false values reach this lambda, so each item means the app went to the
            // background and asks for NavigateHome.
            AppVisibilityFlow(visibilityProvider.visibilityFlow())
                .collect {
                    Log.d(logTag, "App is in background - checking if webview should be reset")
                    mutableActions.tryEmit(SocialUiAction.NavigateHome)
                }
        }
    }

    /**
     * If LOADING arrives at t=0 and loadView is called at t=1.5 s, the first job is cancelled and
     * Loading is emitted at t=3.5 s, unless Opened, Closed or ERROR cancels it first.
     */
    private fun setSpinnerTimer() {
        Log.d(logTag, "setSpinnerTimer, show spinner if not ready in 2 seconds")
        spinnerJob?.cancel()
        spinnerJob = viewModelScope.launch(defaultDispatcher) {
            delay(2_000)
            mutableActions.tryEmit(SocialUiAction.Loading)
        }
    }

    private fun setLoadingTimer() {
        Log.d(logTag, "set loading timer, show error if not loaded in 10 seconds")
        // Restarting keeps a single timeout; if none of Opened, Closed or ERROR cancels it within
        // loadingTimeoutMillis, error 8003 is emitted and reported.
        loadingJob?.cancel()
        loadingJob = viewModelScope.launch(defaultDispatcher) {
            // The timeout is read from viewModel each time the timer starts, so a changed value
            // applies to the next load.
            delay(viewModel.getLoadingTimeoutMillis())
            mutableActions.tryEmit(SocialUiAction.Error(8003, ErrorSource.BRIDGE))
            statusReporter(8003)
        }
    }

    /**
     * HOME and FRIENDS_LIST both open the friends list. The three player views need playerId, and
     * when it is null they only log, yet the timers below still start.
     */
    private fun loadSocialView(view: SocialView, playerId: String?) {
        Log.d(logTag, "loadSocialView: $view")
        viewModelScope.launch(mainDispatcher) {
            // Exceptions from the open calls are thrown inside this coroutine, so they are caught
            // here and reported as 8002.
            try {
            when (view) {
                SocialView.HOME,
                SocialView.FRIENDS_LIST -> viewModel.openFriendsList()
                SocialView.PLAYER_ACTION -> {
                    if (playerId != null) {
                        viewModel.openSocialActionSheet(playerId)
                    } else {
                        Log.e("SdkBaseActivity", "Player ID is missing for player action view")
                    }
                }

                SocialView.BLOCK_PLAYER -> {
                    if (playerId != null) {
                        viewModel.openBlockPlayerActionSheet(playerId)
                    } else {
                        Log.e("SdkBaseActivity", "Player ID is missing for block player action view")
                    }
                }

                SocialView.REPORT_PLAYER -> {
                    if (playerId != null) {
                        viewModel.openReportPlayerActionSheet(playerId)
                    } else {
                        Log.e("SdkBaseActivity", "Player ID is missing for report player action view")
                    }
                }

                SocialView.PRIVACY_SETTINGS -> viewModel.openPrivacySettings()
                SocialView.BLOCKED_PLAYERS -> viewModel.openBlockedPlayers()
            }
            } catch (e: Exception) {
                Log.e(logTag, "Failed to load a social view")
                mutableActions.tryEmit(SocialUiAction.Error(8002, ErrorSource.BRIDGE))
                statusReporter(8002)
            }
        }
        // Cleared right after launching, without waiting for the open call, so a later READY does
        // not run the request again.
        pendingAction = null
        // Both timers start for every load request, and only Opened, Closed or an ERROR status
        // stops them.
        setSpinnerTimer()
        setLoadingTimer()
    }

    fun loadView(view: SocialView, playerId: String?) {
        // Checks the current status value rather than waiting for the next one.
        if (viewModel.getBridgeStatus().value == BridgeStatus.READY) {
            try {
                loadSocialView(view, playerId)
            } catch (e: Exception) {
                Log.e(logTag, "Failed to load a social view")
                mutableActions.tryEmit(SocialUiAction.Error(8002, ErrorSource.BRIDGE))
                statusReporter(8002)
            }
        } else {
            // The spinner starts even while the request waits for the bridge.
            setSpinnerTimer()
            Log.d(logTag, "activity requested loadView, bridge not ready, queue action and setSpinnerTimer")
            // Run once the bridge reports READY
            pendingAction = { loadSocialView(view, playerId) }
        }
    }

    companion object : LogTag("nf_SocialWebViewViewModel")
}
