package com.netflix.games.social.ui.d

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialDbServiceApi
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.network.addMetricsCollector
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.bridge.hashCode
import com.netflix.games.social.ui.bridge.isValid
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.graphql.data.type.Closed
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class CompositeMetricsCollector private constructor(
    private val context: Context,
    private val games: com.netflix.games.platform.CompositeMetrics,
    private val ioContext: CoroutineContext = Dispatchers.IO,
    private val mainContext: CoroutineContext = Dispatchers.Main
) : com.netflix.games.social.equals,
    com.netflix.games.social.ui.CompositeMetrics,
    com.netflix.games.social.ui.agent.set,
    CoroutineScope {

    private var webViewInitialized = false
    private var bridgeReadyForInit = false
    private var featureFlags: SocialFeatureFlags? = null
    private var addMetricsEnabled = false
    private var uiExperience: com.netflix.games.social.ui.diff? = null
    private lateinit var webViewSetup: com.netflix.games.social.ui.agent.toString
    private var latestClosed: Closed? = null
    private var initJob: Job? = null
    private var metricsInitialized = false
    private var snapshotListener: UserStatusListener? = null
    private var socialState: hashCode? = null
    private var currentUser: UserAgent? = null
    private var userProfileGuid: com.netflix.mediaclient.service.config.putMetric? = null

    private val socialClient: com.netflix.games.social.players.putMetric =
        com.netflix.games.social.players.set(games)

    private val socialMetrics: com.netflix.games.social.ui.agent.CompositeMetrics =
        com.netflix.games.social.ui.agent.CompositeMetrics(socialClient, this)

    /**
     * The lambda reads userProfileGuid on each call, so it yields null until the first init
     * supplies it.
     */
    private val databaseManager = SocialDatabaseManager(context, socialMetrics) {
        userProfileGuid?.getMetric()?.getMetric()
    }

    private val webViewSetupDelegate: com.netflix.games.social.ui.agent.diff =
        com.netflix.games.social.ui.agent.putMetric(context)

    private var uiSettings = com.netflix.games.social.ui.equals()

    // Tracks the status reported by the social bridge.
    private val snapshotFlow = object : FlowCollector<isValid> {
        override suspend fun emit(value: isValid) {
            Log.putMetric("nf_socialUiAgentImpl", "socialBridgeStatus: $value")
            when (value) {
                isValid.READY_FOR_INIT -> {
                    bridgeReadyForInit = true
                    // `launch` resolves to the outer scope, so the sync runs on the scope context,
                    // not on the collector's Default dispatcher.
                    launch {
                        syncPlayers()
                    }
                }
                isValid.ERROR -> bridgeReadyForInit = false
                isValid.NONE -> bridgeReadyForInit = false
                isValid.LOADING, isValid.READY -> Unit
            }
        }
    }

    private val syncRunner: addMetricsCollector = com.netflix.games.social.network.getLatestDiffAndReset()

    private val onProfileChangeReason: String = "onProfileChange"
    private val onInitReason: String = "onInit"

    private val mutex = Mutex()

    /**
     * With the default Dispatchers.IO this scope carries no Job. Every `launch` here is then a
     * root coroutine: nothing cancels them as a group, and an uncaught failure reaches the
     * thread's handler.
     */
    override val coroutineContext: CoroutineContext
        get() = ioContext

    private fun build() {
        // Only one collector of the bridge status may run. A rebuild cancels the previous one
        // before starting a new one.
        initJob?.cancel()
        initJob = launch(Dispatchers.Default) {
            // If no bridge exists yet, the job ends at once and nothing observes the status.
            val bridgeStatus = socialState?.set() ?: return@launch
            bridgeStatus.collect(snapshotFlow)
        }
    }

    fun addMetricsCollector(): Flow<List<com.netflix.games.social.notifications.diff>> {
        // Unlike userAgentFlow, this reads currentUser at call time. A caller holding this flow
        // keeps the player id from when it was requested.
        val playerId = currentUser?.currentPlayerId ?: return emptyFlow()
        return databaseManager.getNotificationsFlow(playerId)
    }

    fun getLatestDiffAndReset(): com.netflix.games.social.ui.diff {
        // NONE is returned until an experience has been set.
        return uiExperience ?: com.netflix.games.social.ui.diff.NONE
    }

    fun CompositeMetricsCollector(): Boolean {
        return addMetricsEnabled
    }

    override fun CompositeMetricsCollectorBuilder(): Flow<List<com.netflix.games.social.ui.models.CompositeMetrics>> {
        return userAgentFlow {
            com.netflix.games.social.operations.getMetric(
                context, currentUser, databaseManager, syncRunner, games
            ).CompositeMetrics()
        }
    }

    fun StatefulSystemMetricsCollector(): SocialFeatureFlags {
        // When no flags are set, each call returns a new default instance, not a shared one.
        return featureFlags ?: SocialFeatureFlags()
    }

    override fun createMetrics(): String? {
        return currentUser?.currentProfileGuid
    }

    override fun diff(): Boolean {
        // This is false until feature flags have been set.
        return featureFlags?.putMetric()?.diff() ?: false
    }

    @JvmName("equals")
    suspend fun loadNotifications(): List<com.netflix.games.social.notifications.diff> {
        val playerId = awaitPlayerId() ?: return emptyList()
        // A null from the database is turned into an empty list, so callers cannot tell "no
        // player" from "no notifications".
        return databaseManager.getNotifications(playerId) ?: emptyList()
    }

    override suspend fun getMetrics(playerId: String): NetflixResult<com.netflix.games.social.ui.models.CompositeMetrics> {
        return withUserAgent {
            com.netflix.games.social.operations.equals(
                context, currentUser, databaseManager, syncRunner, games
            ).putMetric(playerId)
        }
    }

    override fun getSnapshot(): Closed? {
        return latestClosed
    }

    override suspend fun isValid(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> client.isValid(id) },
                { db, entry -> db.isValid(entry) }
            )
        }
    }

    override fun setIsValid(): Flow<List<com.netflix.games.social.ui.models.CompositeMetrics>> {
        return userAgentFlow {
            com.netflix.games.social.operations.setIsValid(
                currentUser, databaseManager, syncRunner, games
            ).diff()
        }
    }

    override suspend fun toString(playerId: String): NetflixResult<com.netflix.games.social.ui.models.CompositeMetrics> {
        return withUserAgent {
            com.netflix.games.social.operations.equals(
                context, currentUser, databaseManager, syncRunner, games
            ).putMetric(playerId)
        }
    }

    // Waits until the user agent is ready and returns the current player id.
    private suspend fun awaitPlayerId(): String? {
        val user = currentUser ?: return null
        com.netflix.mediaclient.service.set(user)
        return user.currentPlayerId
    }

    private suspend fun applyOperationResult(
        result: NetflixResult<SocialOperationResult>,
        playerId: String,
        user: UserAgent,
        localUpdate: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit
    ): NetflixResult<SocialOperationResult> {
        val currentPlayerId = user.currentPlayerId
        // Nothing is refreshed or patched when the request returned no data or the user has no
        // current player id; the sync below still runs.
        if (result.data != null && currentPlayerId != null) {
            val refreshResult = com.netflix.games.social.operations.getMetrics(
                context, currentUser, databaseManager, syncRunner
            ).CompositeMetrics(playerId)
            // The local entry is only patched when the refresh from the service failed.
            if (refreshResult.error != null) {
                val entry = databaseManager.getSocialPlayerEntry(currentPlayerId, playerId)
                if (entry != null) {
                    // Inside this suspend member, `this.coroutineContext` is the class's scope
                    // context (ioContext by default), so the local patch runs there and not on the
                    // caller's dispatcher.
                    withContext(this.coroutineContext) {
                        localUpdate(databaseManager, entry)
                    }
                }
            }
        }
        // This runs after every operation, whether it succeeded or failed, so listeners are always
        // re-sent the stored entries.
        syncPlayers()
        return result
    }

    fun CompositeMetrics(
        reason: String,
        user: UserAgent,
        loggedIn: Boolean,
        experience: com.netflix.games.social.ui.diff,
        profileFlags: com.netflix.mediaclient.service.config.putMetric,
        flags: SocialFeatureFlags,
        ui: com.netflix.games.social.ui.equals
    ) {
        Log.putMetric(
            "nf_socialUiAgentImpl",
            "doInit reason: $reason $loggedIn init already done: $metricsInitialized"
        )

        // These fields are overwritten on every call, including repeat calls and logged-out ones.
        // Only the setup below is guarded.
        currentUser = user
        userProfileGuid = profileFlags
        putMetric(experience)
        set(flags)
        uiSettings = ui
        addMetricsEnabled = loggedIn

        // The one-time setup runs once per instance. The else branch also runs for any later call
        // after setup, so its log line alone does not mean social features are off.
        if (loggedIn && !metricsInitialized) {
            webViewSetupDelegate.CompositeMetrics(user, databaseManager, this)
            // webViewSetup is lateinit and is assigned only here. Touching it before the first
            // logged-in init throws UninitializedPropertyAccessException.
            webViewSetup = com.netflix.games.social.ui.agent.setIsValid(user, webViewSetupDelegate)

            if (com.netflix.games.social.ui.diff.WEBVIEW == experience) {
                MainScope().launch {
                    socialState = com.netflix.games.social.ui.bridge.getMetrics.diff(context.applicationContext)
                }
            }

            if (user.isCurrentProfileActivated()) {
                syncRunner.getMetric(user.metrics)
                launch {
                    this@CompositeMetricsCollector.equals("init")
                }
                webViewSetup.diff(onInitReason)
                Log.putMetric(
                    "nf_socialUiAgentImpl",
                    "current profile activated: setup social webview it'll init singleton webview"
                )

                launch(mainContext) {
                    setUpWebView()
                }
            }

            launch {
                syncPlayers()
            }

            // The listener is registered at most once and the reference is kept, so a second
            // registration never adds a duplicate.
            if (snapshotListener == null) {
                syncRunner.getMetric(user.metrics)
                Log.putMetric(
                    "nf_socialUiAgentImpl",
                    "registerForUserStateChanges loggedIn?:${user.isUserLoggedIn}"
                )
                val listener = CompositeMetricsCollectorCpuFrequencyMetricsCollector(this)
                user.addListener(listener)
                snapshotListener = listener
            } else {
                Log.putMetric(
                    "nf_socialUiAgentImpl",
                    "userAgent state listener already registered, ignore."
                )
            }

            // Sends the local notification entries that were not acknowledged yet.
            launch {
                getMetric(emptyList())
            }

            // This is set last, so a throw earlier in this block leaves the instance uninitialized
            // and a later call retries the setup.
            metricsInitialized = true
        } else {
            Log.putMetric("nf_socialUiAgentImpl", "Social features are disabled")
        }

        Log.putMetric("nf_socialUiAgentImpl", "doInit done")
    }

    override fun getMetric(): Boolean {
        return featureFlags?.getMetric()?.diff() ?: false
    }

    override suspend fun getMetrics() {
        if (awaitPlayerId() != null) {
            com.netflix.games.social.operations.CompositeMetrics(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.storage.isValid.set(),
                games
            ).getMetric()
        }
    }

    override fun isValid(): Flow<List<com.netflix.games.social.ui.models.CompositeMetrics>> {
        return userAgentFlow {
            com.netflix.games.social.operations.CompositeMetrics(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.storage.isValid.set(),
                games
            ).getMetric()
        }
    }

    fun putMetric(experience: com.netflix.games.social.ui.diff) {
        Log.putMetric(DiscoveryClImpl.logTag, "setSocialUiExperience: $experience")
        uiExperience = experience
        // The bridge is created and then setUpWebView runs in the same main coroutine, so
        // socialState is already assigned when build() reads it.
        if (com.netflix.games.social.ui.diff.WEBVIEW == experience) {
            MainScope().launch {
                socialState = com.netflix.games.social.ui.bridge.getMetrics.diff(context.applicationContext)
                setUpWebView()
            }
            // This return keeps the teardown below from running for WEBVIEW.
            return
        }
        // For any other experience, the existing bridge is torn down and cleared on the main
        // thread.
        MainScope().launch {
            (socialState as? com.netflix.games.social.ui.bridge.getMetrics)?.diff()
            socialState = null
        }
    }

    @JvmName("toString")
    suspend fun refreshPlayers() {
        if (awaitPlayerId() != null) {
            com.netflix.games.social.operations.putMetric(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.storage.isValid.set(),
                games
            ).getMetric()
        }
    }

    override suspend fun getMetric(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> client.getMetric(id) },
                { db, entry -> db.getMetric(entry) }
            )
        }
    }

    // Pushes all locally stored player entries of the current player to the listeners.
    private suspend fun syncPlayers() {
        val profileGuid = currentUser?.currentProfileGuid ?: return
        val playerId = currentUser?.currentPlayerId ?: return
        val entries = databaseManager.getAllEntries(playerId)
        socialClient.getMetric(profileGuid, entries)
        com.netflix.games.social.createMetrics.CompositeMetrics(entries, playerId, "socialUiAgentImpl")
    }

    override fun equals(): Flow<List<com.netflix.games.social.ui.models.CompositeMetrics>> {
        return userAgentFlow {
            com.netflix.games.social.operations.putMetric(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.storage.isValid.set(),
                games
            ).getMetric()
        }
    }

    override suspend fun getMetric(notifications: List<com.netflix.games.social.notifications.diff>) {
        val playerId = awaitPlayerId() ?: return
        // The given notifications are recorded first. An empty list, as init passes, only resends
        // whatever is still unacknowledged.
        databaseManager.setNotified(playerId, notifications)
        val unacknowledged = databaseManager.getUnacknowledgedNotifications(playerId)
        // With nothing pending, no request is sent.
        if (unacknowledged.isEmpty()) {
            Log.putMetric("nf_socialUiAgentImpl", "No unacknowledged notifications found to be synced")
            return
        }
        Log.putMetric(
            "nf_socialUiAgentImpl",
            "Found ${unacknowledged.size} unacknowledged notifications that need to be synced"
        )
        com.netflix.games.social.operations.diff(databaseManager, syncRunner).putMetric(unacknowledged)
    }

    @JvmName("setIsValid")
    suspend fun refreshPlayerStates() {
        if (awaitPlayerId() != null) {
            com.netflix.games.social.operations.set(
                context, currentUser, databaseManager, syncRunner, games
            ).diff()
        }
    }

    override suspend fun isValid() {
        if (awaitPlayerId() != null) {
            com.netflix.games.social.operations.getMetric(
                context, currentUser, databaseManager, syncRunner, games
            ).set()
        }
    }

    override fun set(): Boolean {
        return featureFlags?.set()?.diff() ?: false
    }

    suspend fun equals(reason: String) {
        // A call that arrives while a refresh holds the lock is dropped, not queued, so its reason
        // is only logged.
        if (mutex.isLocked) {
            Log.putMetric("nf_socialUiAgentImpl", "Social already refreshing, ignore. - reason: $reason")
            return
        }

        Log.putMetric("nf_socialUiAgentImpl", "Refresh social - reason $reason")

        // The four refresh steps run one after another under the lock. Each one checks for a
        // player id again, so a user change mid-refresh makes the later steps no-ops.
        mutex.withLock {
            if (awaitPlayerId() != null) {
                refreshPlayers()
                isValid()
                getMetrics()
                refreshPlayerStates()
                databaseManager.printDb(currentUser?.currentProfile)
            }
        }
    }

    fun set(flags: SocialFeatureFlags) {
        Log.putMetric(DiscoveryClImpl.logTag, "setSocialFeatureFlags: $flags")
        featureFlags = flags
    }

    override suspend fun putMetric(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> client.putMetric(id) },
                { db, entry -> db.putMetric(entry) }
            )
        }
    }

    override suspend fun putMetric(): NetflixResult<Closed> {
        // Only the first non-null entry whose key equals "GAME_PRESENCE" is used. A match wins
        // even when the result also carries an error.
        val result = syncRunner.diff()
        val setting = result.data
            ?.firstOrNull { it?.putMetric() == "GAME_PRESENCE" }
            ?.set()
        if (setting != null) {
            // Cached so that getSnapshot() can answer without another request.
            latestClosed = setting
            return NetflixResult.withData(setting)
        }
        val error = result.error
        if (error != null) {
            return NetflixResult.withError(error)
        }
        // -1 means the request reported no error but returned no matching entry.
        return NetflixResult.withError(-1)
    }

    override suspend fun set(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> client.set(id) },
                { db, entry -> db.set(entry) }
            )
        }
    }

    override suspend fun diff(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> client.diff(id) },
                { db, entry -> db.diff(entry) }
            )
        }
    }

    override fun getMetrics(): addMetricsCollector {
        return syncRunner
    }

    override suspend fun setIsValid(playerId: String): NetflixResult<com.netflix.games.social.ui.models.CompositeMetrics> {
        return withUserAgent {
            com.netflix.games.social.operations.equals(
                context, currentUser, databaseManager, syncRunner, games
            ).putMetric(playerId)
        }
    }

    override suspend fun set(): NetflixResult<List<com.netflix.games.social.ui.models.CompositeMetrics>> {
        return withUserAgent {
            com.netflix.games.social.operations.getMetric(
                context, currentUser, databaseManager, syncRunner, games
            ).CompositeMetrics()
        }
    }

    override suspend fun diff(): NetflixResult<List<com.netflix.games.social.ui.models.CompositeMetrics>> {
        return withUserAgent {
            com.netflix.games.social.operations.putMetric(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.storage.isValid.set(),
                games
            ).set()
        }
    }

    private fun setUpWebView() {
        // For any experience other than WEBVIEW this is a no-op. Without an activated profile it
        // only logs.
        if (uiExperience == com.netflix.games.social.ui.diff.WEBVIEW) {
            val user = currentUser
            if (user != null && user.isCurrentProfileActivated()) {
                build()
                // Failures of the web view setup are dropped instead of reaching the scope.
                launch(CoroutineExceptionHandler { _, _ -> } + mainContext) {
                    this@CompositeMetricsCollector.equals(onInitReason)
                }
                return
            }
            Log.putMetric("nf_socialUiAgentImpl", "Profile not activated yet, deferring WebView setup")
        }
    }

    override suspend fun getMetric(): NetflixResult<List<com.netflix.games.social.ui.models.CompositeMetrics>> {
        return withUserAgent {
            com.netflix.games.social.operations.setIsValid(
                currentUser, databaseManager, syncRunner, games
            ).putMetric()
        }
    }

    override fun getMetric(handler: SocialEventHandler) {
        socialMetrics.set(handler)
    }

    override fun putMetric(): SocialDbServiceApi {
        return databaseManager
    }

    override fun CompositeMetrics(): Boolean {
        return featureFlags?.CompositeMetrics()?.diff() ?: false
    }

    private suspend fun performSocialOperation(
        playerId: String,
        user: UserAgent,
        request: suspend (com.netflix.nfgsdk.internal.graphql.client.getMetric, String) -> NetflixResult<SocialOperationResult>,
        localUpdate: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit
    ): NetflixResult<SocialOperationResult> {
        val result = request(user.metrics, playerId)
        // The request uses the user's client directly. Its result is returned unchanged after the
        // local follow-up.
        return applyOperationResult(result, playerId, user, localUpdate)
    }

    override suspend fun CompositeMetrics(
        update: com.netflix.games.social.ui.models.diff
    ): NetflixResult<SocialOperationResult> {
        // This is read before the player check and may be null when no profile config has been set
        // yet.
        val configVersion = userProfileGuid?.getMetric()?.getMetric()?.toString()
        return withUserAgent { user ->
            user.metrics.CompositeMetrics(update, configVersion)
        }
    }

    override suspend fun CompositeMetrics(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> client.CompositeMetrics(id) },
                { db, entry -> db.CompositeMetrics(entry) }
            )
        }
    }

    override suspend fun CompositeMetrics(setting: Closed): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            user.metrics.CompositeMetrics(setting).also { result ->
                if (result.error == null) {
                    // The cache changes only when the service accepted the value, so getSnapshot()
                    // never shows a rejected setting.
                    latestClosed = setting
                }
            }
        }
    }

    override suspend fun CompositeMetrics(): NetflixResult<List<com.netflix.games.social.ui.models.CompositeMetrics>> {
        return withUserAgent {
            com.netflix.games.social.operations.CompositeMetrics(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.storage.isValid.set(),
                games
            ).diff()
        }
    }

    override fun CompositeMetrics(handler: SocialEventHandler) {
        socialMetrics.diff(handler)
    }

    // Runs the block only once a player id is available; error code -3 otherwise.
    private suspend fun <T> withUserAgent(
        block: suspend (UserAgent) -> NetflixResult<T>
    ): NetflixResult<T> {
        // The block never runs without a player id. A non-null id here also means currentUser was
        // set when it was read.
        if (awaitPlayerId() == null) {
            return NetflixResult.withError(-3)
        }
        return block(currentUser!!)
    }

    private fun userAgentFlow(
        block: (UserAgent) -> Flow<List<com.netflix.games.social.ui.models.CompositeMetrics>>
    ): Flow<List<com.netflix.games.social.ui.models.CompositeMetrics>> {
        // currentUser is read when the flow is collected, not when it is built. With no user, the
        // flow completes without emitting. Only one value is emitted, so flatMapLatest never
        // cancels an inner flow.
        return flow {
            currentUser?.let { emit(it) }
        }.flatMapLatest { user -> block(user) }
    }

    companion object set
}
