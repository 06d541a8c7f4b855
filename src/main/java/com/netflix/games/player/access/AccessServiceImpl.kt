/*
 * Checks whether the current player may use the game, caches the latest check result, shows the
 * screen that result calls for, and tells registered event handlers when access or guest-transfer
 * data change. Construction launches a coroutine that runs a first check and only then registers a
 * foreground listener, so every later foreground triggers a config refresh, a new check and
 * possibly a screen. setupSession waits for the platform and sets up the session, the first access
 * event and a user listener exactly once, and each check path calls it before touching
 * gameSession. lastCheckResult is guarded by resetMutex, while requestPlayerAccess calls run one
 * at a time under accessMutex and reuse the cached result unless it is NOT_READY.
 */
package com.netflix.games.player.access

import android.app.Activity
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUi
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUiEnd
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccess
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccessEnd
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.WaitForActivityHelper as ActivityTracker
import com.netflix.games.internal.Clock
import com.netflix.games.performance.crashreporting.CrashReporter
import com.netflix.games.player.access.automation.AutomationEventHandler as DebugEventHandler
import com.netflix.games.service.GameServices
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppVisibilityObserver as ActionNotifier
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent as PlatformConfigRefresher
import com.netflix.mediaclient.service.config.RefreshTrigger
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserSnapshot
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.service.user.currentPlayerId
import com.netflix.mediaclient.service.user.currentProfile
import com.netflix.mediaclient.service.user.guestAccountData
import com.netflix.mediaclient.service.user.userState
import com.netflix.mediaclient.service.user.userType
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.util.DebugUtils as BuildFlags
import com.netflix.nfgsdk.internal.AccessValidator
import com.netflix.nfgsdk.internal.CheckAccessFactory
import com.netflix.nfgsdk.internal.DefaultCheckAccessFactory
import com.netflix.nfgsdk.internal.execute
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.DeepLinkHandler as IntentHandler
import com.netflix.nfgsdk.internal.session.GameSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * 玩家访问服务：检查并缓存玩家访问结果，按结果展示登录、Profile Gate 等界面，并向 EventHandler 分发访问事件。
 */
public class AccessServiceImpl internal constructor(
    private val platform: NetflixPlatform,
    private val appContext: GameAppContext,
    private val userAgent: UserAgent,
    private val snapshot: UserSnapshot,
    private val logger: ClLogger,
    private val gameServices: GameServices,
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
    private val sessionFactory: CheckAccessFactory = DefaultCheckAccessFactory(),
    private val validator: AccessValidator = AccessValidator(appContext, platform),
) : AccessService, CoroutineScope {
    /**
     * Assigned only during the first successful setupSession; checkPlayerAccessInternal
     * dereferences it with !! only after setupSession has reported success.
     */
    private var gameSession: GameSession? = null

    private val foregroundNotifier: ActionNotifier = platform.getServiceRegistry().getActionNotifier()
    /**
     * requestPlayerAccess waits on this for a current activity, whose intent is then handed to the
     * deep-link handler.
     */
    private var activityTracker = ActivityTracker(foregroundNotifier)

    /** 最近一次访问检查的结果 */
    private var lastCheckResult: PlayerAccessResult = PlayerAccessResult.initial()

    /**
     * Guards the one-time session setup. checkPlayerAccessInternal calls setupSession before it
     * takes resetMutex, so this lock and resetMutex are never held together.
     */
    private val snapshotMutex = Mutex()
    /**
     * Guards every read and write of lastCheckResult and is held for a whole check, so concurrent
     * checks, resets and reads run one after another.
     */
    private val resetMutex = Mutex()
    /**
     * Held across an entire requestPlayerAccess, so a second request waits until the first has
     * dispatched its UI. Inside it, resetMutex is taken only after this one.
     */
    private val accessMutex = Mutex()

    /** SDK 状态是否仍待初始化 */
    @Volatile
    private var initializing = true

    /**
     * Starts with both sides null, so addEventHandler replays nothing until setupSession or a user
     * change has built a real event. Each rebuild pairs fresh info with the old current value.
     */
    private var accessEvent = PlayerAccessEvent(null, null)

    init {
        Log.debug(TAG, "init")

        // In debug builds the handler is registered during construction, before any access event
        // exists, so it gets no immediate replay.
        if (BuildFlags.isDebugBuild()) {
            val context = appContext.getContext()
            addEventHandler(DebugEventHandler(context))
        }
        // Runs on coroutineContext (IO by default). The listener is added only after the first
        // check returns, so foregrounds before that point trigger nothing.
        launch {
            checkPlayerAccessInternal(source = "init")
            registerForegroundListener()
        }
    }

    private fun registerForegroundListener() {
        Log.debug(TAG, "Registering foreground listener.")
        // Each notification launches its own coroutine, so overlapping foregrounds are possible;
        // their checks are serialized by resetMutex.
        foregroundNotifier.addListener { checkAccessOnForeground() }
    }

    // 回到前台时重新检查访问结果，必要时再次展示 Netflix 界面
    private fun checkAccessOnForeground() {
        // Config is refreshed first so the check sees it. Passing false means a PLAYER_ACCESS_OK
        // or disabled-discovery result here notifies no handlers; only screens are re-shown.
        launch(Dispatchers.IO) {
            refreshPlatformConfigOnForeground()
            val result = checkPlayerAccessInternal(source = "foreground")
            if (shouldShowNetflixUIOnAppForeground(result)) {
                handleCheckAccessResult(result, false)
            }
        }
    }

    /**
     * 等待平台初始化；首次成功时初始化 GameSession、访问事件与用户监听。
     */
    private suspend fun setupSession(): Status {
        // Fast path: a failed platform status is returned without touching state, and initializing
        // stays true, so the next caller retries the setup.
        val platformInitializationStatus = platform.awaitInitialization()
        if (!platformInitializationStatus.isSucceeded() || !initializing) {
            return platformInitializationStatus
        }
        snapshotMutex.withLock {
            // Re-checked under the lock because another coroutine may have finished the setup
            // while this one was waiting.
            if (initializing) {
                Log.info(TAG, "Initializing SDK state")
                // If the registry has no GameSession, the exception propagates to the calling
                // coroutine and initializing stays true, so a later call tries again.
                gameSession = platform.getServiceRegistry().getService(GameSession::class.java)
                    ?: throw IllegalStateException("GameSession wasn't initialized.")

                val accessInfo = accessInfo(userAgent)

                accessEvent = PlayerAccessEvent(accessInfo, accessEvent.current)
                CrashReporter.getInstance().setPlayerId(userAgent.currentPlayerId)

                // On every user change, the event is rebuilt, handlers are notified on Main, and a
                // transfer event is attempted; that event is dropped when guest data or the player
                // id is missing.
                userAgent.addListener {
                    accessEvent = buildAccessEvent()
                    sendSdkReady("user_changed")
                    sendTransferEvent()
                }

                // Cleared only after the listener is registered, so the lock-free fast path skips
                // setup only once everything above is in place.
                initializing = false
            }
        }
        return platformInitializationStatus
    }

    private suspend fun checkPlayerAccessInternal(source: String): PlayerAccessResult {
        val platformInitializationStatus = setupSession()
        return resetMutex.withLock {
            if (!platformInitializationStatus.isSucceeded()) {
                // A platform failure becomes SHOW_ERROR carrying the platform status.
                // handleCheckAccessResult sends it to the error flow, and the foreground path may
                // show that flow on network errors.
                lastCheckResult = PlayerAccessResult(AccessState.SHOW_ERROR, platformInitializationStatus)
            } else {
                // A fresh id is created for each check, separate from the one requestPlayerAccess
                // creates for its own log events.
                val correlationId = UUID.randomUUID().toString()

                Log.info(TAG, "checkPlayerAccessInternal [$source] start")

                // A new check object is built for every run, so no check state carries over
                // between runs; only lastCheckResult persists.
                val session = sessionFactory.create(
                    appContext,
                    platform,
                    userAgent,
                    logger,
                    snapshot,
                    gameSession!!,
                    correlationId,
                    gameServices,
                )

                lastCheckResult = session.execute()
            }
            Log.debug(TAG, "lastCheckAccessResult[checkPlayerAccessInternal] ${lastCheckResult.state}")
            // Returns a copy taken while the lock is still held, so callers get the result of this
            // exact run even if another check replaces the field right afterwards.
            lastCheckResult.copy()
        }
    }

    override suspend fun checkPlayerAccess(): PlayerAccessResult {
        return checkPlayerAccessInternal(source = "service_api_call")
    }

    override suspend fun resetPlayerAccess() {
        // Does not cancel a running check. It waits on resetMutex until that check finishes, then
        // overwrites the check's result with the initial value.
        setLastCheckResult(result = PlayerAccessResult.initial(), source = "reset")
    }

    private suspend fun getLastCheckResult(): PlayerAccessResult {
        return resetMutex.withLock {
            lastCheckResult.copy()
        }
    }

    private suspend fun setLastCheckResult(result: PlayerAccessResult, source: String) {
        resetMutex.withLock {
            Log.debug(TAG, "setLastCheckAccessResult[$source]: ${result.state}")
            lastCheckResult = result
        }
    }

    override fun removeEventHandler(handler: EventHandler) {
        appContext.getEventHandlers().remove(handler)
    }

    /**
     * 请求玩家访问：按最近的检查结果展示所需界面，并返回当前玩家信息。
     */
    override suspend fun requestPlayerAccess(userPromptForAccess: Boolean): NetflixResult<PlayerAccessInfo> =
        withContext(Dispatchers.IO) {
            // Handles one request: reuse or compute a check result, wait for an activity, pass its
            // intent on, show the screen the state calls for, log start and end events, and return
            // the signed-in player's info.
            Log.debug(TAG, "RequestPlayerAccess start")

            // Ties together the start and end log events of this one request.
            val correlationId = UUID.randomUUID().toString()

            val lastMillis = Clock.now()

            logRequestStart(userPromptForAccess, correlationId)

            accessMutex.withLock {
                // The cached result is reused unless it is still NOT_READY; only then does a fresh
                // check run.
                var checkResult = getLastCheckResult()
                try {
                    // 等待检查结果就绪
                    withTimeout(CHECK_ACCESS_TIMEOUT_MS) {
                        if (checkResult.state == AccessState.NOT_READY) {
                            checkResult = checkPlayerAccessInternal(source = "request_player_access")
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    Log.error(
                        TAG,
                        "RequestPlayerAccess: Timed out waiting for check access result after $CHECK_ACCESS_TIMEOUT_MS ms ",
                    )
                }

                // May yield null; in that case no intent is passed to the deep-link handler, and
                // the request still goes on to dispatch UI.
                val activity = activityTracker.awaitActivity()
                Log.verbose(TAG, "requestPlayerAccess activity ${activity?.componentName}")
                if (activity != null) {
                    IntentHandler.handleIntent(activity.intent)
                }

                handleCheckAccessResult(checkResult, userPromptForAccess)

                // Covers the check wait, activity wait and UI dispatch; for example, start 3200
                // and now 5000 gives 1800 ms.
                val msElapsed = Clock.now() - lastMillis
                logRequestEnd(checkResult, msElapsed, correlationId, userPromptForAccess)
                // Built from the user agent's current state, not from checkResult, so the request
                // can return error -3 even after a login screen was started.
                val result = buildPlayerAccessResult()
                Log.debug(TAG, "RequestPlayerAccess end with data: ${result.data}, error: ${result.error}")
                result
            }
        }

    private fun sendSdkReady(reason: String) {
        Log.verbose(TAG, "sendSdkReady send onPlayerAccessChanged - reason=$reason")
        // Handlers are always notified on the main dispatcher, even when the caller ran on IO.
        launch(Dispatchers.Main) {
            appContext.getEventHandlers().notifyPlayerAccessChanged(accessEvent)
        }
    }

    private fun sendTransferEvent() {
        Log.verbose(TAG, "sendTransferEvent ")
        launch(Dispatchers.Main) {
            // Silently does nothing when guest data or the player id is missing; getTransferInfo
            // logs which of the two was absent.
            val transferInfo = getTransferInfo() ?: return@launch
            appContext.getEventHandlers().notifyPlayerTransfer(transferInfo)
        }
    }

    private fun buildAccessEvent(): PlayerAccessEvent {
        // Fresh info goes in the first slot and the old current value in the second, so handlers
        // can see what changed.
        return PlayerAccessEvent(accessInfo(userAgent), accessEvent.current)
    }

    private fun getTransferInfo(): PlayerTransferInfo? {
        val guestAccountData = userAgent.guestAccountData ?: run {
            Log.debug(TAG, "dropped playedTransfer event, guestAccountData is null")
            return null
        }
        val playerId = userAgent.currentPlayerId ?: run {
            Log.debug(TAG, "dropped playedTransfer event, playerId is null")
            return null
        }
        return PlayerTransferInfo(playerId, guestAccountData.getGuestId(), guestAccountData.getGuestToken())
    }

    override fun hideNetflixAccessButton(activity: Activity): NetflixResult<Unit> {
        Log.verbose(TAG, "hideNetflixAccessButton activity=$activity")
        return appContext.getUiController().hideNetflixMenuButton(activity)
    }

    /**
     * Example: SHOW_ERROR with NO_CONNECTION returns true even if the app never left an SDK
     * screen, whereas SHOW_LOGIN_SCREEN returns true only when the last stopped activity is in
     * netflixUiActivities. PLAYER_ACCESS_OK and other states return false.
     */
    private fun shouldShowNetflixUIOnAppForeground(result: PlayerAccessResult): Boolean {
        Log.debug(
            TAG,
            "shouldShowNetflixUIOnAppForeground: ${result.state}, lastActivity: ${NetflixActivityStateManager.lastStoppedNetflixActivity}",
        )
        return when (result.state) {
            AccessState.SHOW_LOGIN_SCREEN,
            AccessState.SHOW_PROFILE_GATE,
                -> netflixUiActivities.contains(NetflixActivityStateManager.lastStoppedNetflixActivity)

            AccessState.SHOW_ERROR ->
                netflixUiActivities.contains(NetflixActivityStateManager.lastStoppedNetflixActivity) ||
                    result.status == CommonStatus.NO_CONNECTION ||
                    result.status == CommonStatus.NETWORK_FAILURE

            AccessState.SHOW_REGISTRATION_SCREEN ->
                netflixUiActivities.contains(NetflixActivityStateManager.lastStoppedNetflixActivity)

            else -> false
        }
    }

    /**
     * 获取游客数据迁移所需的玩家信息
     */
    override fun getPlayerTransferInfo(): NetflixResult<PlayerTransferInfo> {

        // The checks run in order and the first failing one returns. A non-member user and a
        // missing player id both give -5102, so only the message tells them apart.
        if (!platform.isInitialized()) {
            return NetflixResult.withError(
                -2,
                "Platform is not initialized",
            )
        }

        if (!userAgent.isProfileReadyToUse()) {
            return NetflixResult.withError(
                -3,
                "User agent player is not ready",
            )
        }

        val guestAccountData = userAgent.guestAccountData ?: run {
            return NetflixResult.withError(
                -5101,
                "User agent guest info missing",
            )
        }

        val userType = userAgent.userType
        // A null user type and every type other than MEMBER are both rejected here.
        if (userType == null || userType != UserType.MEMBER) {
            return NetflixResult.withError(
                -5102,
                "User agent is still in guest mode",
            )
        }

        val playerId = userAgent.currentPlayerId ?: run {
            return NetflixResult.withError(
                -5102,
                "User agent player id is not ready",
            )
        }

        return NetflixResult.withData(
            PlayerTransferInfo(
                playerId,
                guestAccountData.getGuestId(),
                guestAccountData.getGuestToken(),
            )
        )
    }

    override suspend fun fetchPlayerToken(): NetflixResult<String> {
        // Calls setupSession so gameSession is set on success. On failure the error message is the
        // platform status code rendered as text.
        val platformInitializationStatus = setupSession()
        if (!platformInitializationStatus.isSucceeded()) {
            return NetflixResult.withError(
                -2,
                platformInitializationStatus.getStatusCode().toString(),
            )
        }

        // A new fetcher is built on every call; the session id is null if the session was never
        // set up.
        return PlayerTokenFetcher(
            logger,
            gameSession?.getSessionId(),
            Clock,
        ).fetch(userAgent)
    }

    override fun showUpgradeMembership() {
        // Does nothing when the user type is null or maps to no membership status.
        val membershipStatus = userAgent.userType?.toMembershipStatus()
        if (membershipStatus != null) {
            appContext.getUiController().showUpgradeMembership(membershipStatus)
        }
    }

    override fun showNetflixAccessButton(activity: Activity, location: Location): NetflixResult<Unit> {
        Log.verbose(TAG, "showNetflixAccessButton activity=$activity")
        return appContext.getUiController().showNetflixMenuButton(
            userAgent,
            activity,
            location,
        )
    }

    override fun addEventHandler(listener: EventHandler) {
        appContext.getEventHandlers().add(listener)
        // A listener added after an event exists is called at once on the caller's thread, whereas
        // other notifications are posted to Main.
        if (accessEvent.current != null || accessEvent.previous != null) {
            // 已有访问事件时立即通知新注册的监听器
            listener.onPlayerAccessChanged(accessEvent)
        }
    }

    private suspend fun refreshPlatformConfigOnForeground() {
        Log.debug(TAG, "refreshPlatformConfigOnForeground")
        // The platform is read through the global provider rather than the platform field.
        val configRefresher = NetflixPlatformProvider.netflixPlatformProperty
            ?.getServiceRegistry()
            ?.getService(PlatformConfigRefresher::class.java)
        configRefresher!!.refresh(RefreshTrigger.Foreground)
    }

    /**
     * 按访问检查结果展示对应界面（登录、Profile Gate、注册、菜单或错误）。
     */
    private suspend fun handleCheckAccessResult(
        playerAccessResult: PlayerAccessResult,
        userPromptForAccess: Boolean,
    ) {
        // The discovery states show the home menu only when their snapshot flag is on; otherwise
        // they act like PLAYER_ACCESS_OK. The else branch covers SHOW_ERROR,
        // TRY_OFFLINE_ON_NETWORK_ERROR and NOT_READY, all sent to the error flow with the result's
        // status.
        Log.info(TAG, "handleCheckAccessResult ${playerAccessResult.state}")

        when (playerAccessResult.state) {
            AccessState.SHOW_LOGIN_SCREEN,
            AccessState.PLAYER_ACCESS_LOST,
                -> appContext.getUiController().completeLoginPasswordUIFlow()

            AccessState.SHOW_PROFILE_GATE -> {
                // Falls back to the unknown reason when the result carries none, so the profile
                // gate flow always gets a reason.
                val reason = playerAccessResult.profileGateReason ?: ProfileGateReason.unknown
                Log.info(TAG, "handleCheckAccessResult SHOW_PROFILE_GATE reason $reason")
                appContext.getUiController().completeShowProfileGateFlow(reason)
            }

            AccessState.SHOW_REGISTRATION_SCREEN -> appContext.getUiController().completeConfirmTrialUIFlow()

            AccessState.PLAYER_ACCESS_OK -> {
                Log.info(
                    TAG,
                    "handleCheckAccessResult state ${playerAccessResult.state.name} nothing to show, return player access.",
                )
                // Handlers hear about an unchanged event only when the caller asked for a user
                // prompt; this way a prompt always gets an answer even though no screen is shown.
                if (userPromptForAccess) {
                    withContext(Dispatchers.Main) {
                        appContext.getEventHandlers().notifyPlayerAccessChanged(accessEvent)
                    }
                }
            }

            AccessState.SHOW_DISCOVERY_HOME -> {
                if (snapshot.isDiscoveryHomeEnabled()) {
                    appContext.getUiController().completeShowHomeMenuFlow(
                        null,
                        MenuSettingType.DISCOVERY_HOME_PRE_PLAY,
                    )
                } else if (userPromptForAccess) {
                    withContext(Dispatchers.Main) {
                        appContext.getEventHandlers().notifyPlayerAccessChanged(accessEvent)
                    }
                }
            }

            AccessState.SHOW_DISCOVERY_PROFILE_GATE -> {
                if (snapshot.isDiscoveryProfileGateEnabled()) {
                    appContext.getUiController().completeShowHomeMenuFlow(
                        null,
                        MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY,
                    )
                } else if (userPromptForAccess) {
                    withContext(Dispatchers.Main) {
                        appContext.getEventHandlers().notifyPlayerAccessChanged(accessEvent)
                    }
                }
            }

            else -> {
                Log.info(
                    TAG,
                    "handleCheckAccessResult ${playerAccessResult.state} status=${playerAccessResult.status}"
                )
                appContext.getUiController().completeCheckPlayerAccessErrorFlow(playerAccessResult.status)
            }
        }
    }

    /**
     * 上报访问请求开始事件
     */
    private fun logRequestStart(userPromptForAccess: Boolean, source: String) {
        // userPromptForAccess picks the UI event type instead of the plain request event. The
        // session id is null if setup has not run yet.
        if (userPromptForAccess) {
            logger.logEvent(NetflixUi(source, gameSession?.getSessionId(), null))
            return
        }
        logger.logEvent(RequestPlayerAccess(source, gameSession?.getSessionId(), null))
    }

    /**
     * 上报访问请求结束事件
     */
    private fun logRequestEnd(
        result: PlayerAccessResult?,
        executionTimeInMs: Long,
        source: String,
        userPromptForAccess: Boolean,
    ) {
        val page =
            when (result?.state) {
                null,
                AccessState.PLAYER_ACCESS_OK,
                    -> AppView.netflixGameUi

                AccessState.SHOW_LOGIN_SCREEN,
                AccessState.PLAYER_ACCESS_LOST,
                    -> AppView.login

                AccessState.SHOW_PROFILE_GATE -> AppView.profilesGate
                AccessState.SHOW_ERROR,
                AccessState.TRY_OFFLINE_ON_NETWORK_ERROR,
                    -> AppView.errorDialog

                AccessState.SHOW_DISCOVERY_PROFILE_GATE,
                AccessState.SHOW_DISCOVERY_HOME,
                    -> AppView.netflixGameMenu

                AccessState.NOT_READY -> AppView.errorDialog
                AccessState.SHOW_REGISTRATION_SCREEN -> AppView.registration
            }

        // When the result or its status is null, the safe calls yield null, and toString turns
        // that into the text "null".
        val statusCode = result?.status?.getStatusCode()?.getValue().toString()
        val statusResult = result?.status?.getStatusCode()?.name
        val session = gameSession?.getSessionId()
        // The same prompt flag used at the start picks the matching end event, so each start event
        // is paired with an end event of the same type.
        if (userPromptForAccess) {
            logger.logEvent(
                NetflixUiEnd(
                    page,
                    null,
                    false,
                    1L,
                    statusCode,
                    statusResult,
                    executionTimeInMs,
                    source,
                    session,
                    null,
                ),
            )
        } else {
            logger.logEvent(
                RequestPlayerAccessEnd(
                    page,
                    null,
                    false,
                    1L,
                    statusCode,
                    statusResult,
                    executionTimeInMs,
                    source,
                    session,
                    null,
                ),
            )
        }
    }

    private fun buildPlayerAccessResult(): NetflixResult<PlayerAccessInfo> {
        // Returns data only for a signed-in user with a current profile; otherwise the result is
        // error -3.
        val userInfo = accessInfo(userAgent)
        return if (userInfo != null) {
            NetflixResult.withData(userInfo)
        } else {
            NetflixResult.withError(-3)
        }
    }

    companion object {
        /**
         * If the app was last backgrounded from one of these screens, a foreground check re-shows
         * the screen that the new result calls for.
         */
        private val netflixUiActivities =
            listOf(
                NetflixActivityName.SdkAuthActivity,
                NetflixActivityName.SdkErrorActivity,
                NetflixActivityName.ProfilesGateActivity,
                NetflixActivityName.LoginWebViewActivity,
                NetflixActivityName.WelcomeGuestActivity,
                NetflixActivityName.AccountTransferActivity,
                NetflixActivityName.MenuActivity,
            )

        private const val TAG = "nf_AccessServiceImpl"

        /**
         * 100000 ms, which is 100 seconds, caps how long requestPlayerAccess waits for a NOT_READY
         * result to resolve.
         */
        private const val CHECK_ACCESS_TIMEOUT_MS = 100000L

        private fun accessInfo(userAgent: UserAgent): PlayerAccessInfo? {
            val currentUserProfile = userAgent.currentProfile
            Log.debug(TAG, "Current user profile: $currentUserProfile userState=${userAgent.userState}")

            // Info exists only when a current profile is present and the user state is SignedIn.
            // The membership falls back to GUEST when the user type is null or maps to no status.
            return if (currentUserProfile != null && userAgent.userState == UserAgent.UserState.SignedIn) {
                val membershipStatus = userAgent.userType?.toMembershipStatus() ?: MembershipStatus.GUEST
                PlayerAccessInfo(
                    currentUserProfile.ucid,
                    membershipStatus,
                ).also {
                    Log.debugFormat(TAG, "Returned Netflix user profile: %s", it)
                }
            } else {
                null
            }
        }
    }
}
