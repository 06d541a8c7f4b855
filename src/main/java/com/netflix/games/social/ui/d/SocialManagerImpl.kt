/*
 * Runs a game's social features: doInit stores the user agent, config agent, feature flags and
 * render mode, then starts refresh, sync and web view jobs on this object's own scope, which runs
 * on the IO context by default. Observe methods return flows built per user through userAgentFlow.
 * Suspend fetch and action methods first wait for a player id in withUserAgent and return error -3
 * when there is none. Friend, invite and block actions go through performSocialOperation and
 * applyOperationResult, which send the request, refresh friends, patch the local entry when that
 * refresh fails, and then push all local entries to the logger. In the WEBVIEW render mode, bridge
 * statuses from the web view are collected to trigger those pushes, and a user-status listener
 * repeats the refresh, subscription and web view setup after a profile change.
 */
package com.netflix.games.social.ui.d

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialDbServiceApi
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.network.SocialApiClient
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.a.SocialWebViewApi
import com.netflix.games.social.ui.webview.ViewState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.currentPlayerId
import com.netflix.mediaclient.service.user.currentProfile
import com.netflix.mediaclient.service.user.currentProfileGuid
import com.netflix.mediaclient.service.user.graphQLClient as metrics
import com.netflix.mediaclient.service.user.isUserLoggedIn
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope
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

/**
 * The constructor is private, so instances come from the companion's create with the default
 * dispatchers; ioContext is also the scope's coroutineContext, so a launch with no context
 * argument runs on IO.
 */
class SocialManagerImpl private constructor(
    private val context: Context,
    private val games: com.netflix.games.network.NetworkState,
    private val ioContext: CoroutineContext = Dispatchers.IO,
    private val mainContext: CoroutineContext = Dispatchers.Main
) : com.netflix.games.social.SocialManager,
    com.netflix.games.social.ui.SocialDataSource,
    com.netflix.games.social.ui.nrts.SocialFetcher,
    CoroutineScope {

    private var webViewInitialized = false
    /**
     * Set true when the bridge reports READY_FOR_INIT and false on ERROR or NONE.
     */
    private var bridgeReadyForInit = false
    /**
     * Null until doInit or setSocialFeatureFlags runs; while null, every is...Enabled check
     * returns false and StatefulSystemMetricsCollector returns a fresh default.
     */
    private var featureFlags: SocialFeatureFlags? = null
    /**
     * Mirrors the loggedIn value of the latest doInit call, and is what isSocialItemsEnabled
     * returns.
     */
    private var addMetricsEnabled = false
    /**
     * Written by putMetric; null reads as NONE in getLatestDiffAndReset, and setUpWebView acts
     * only when this is WEBVIEW.
     */
    private var uiExperience: com.netflix.games.social.ui.RenderMode? = null
    /**
     * Assigned only in the first logged-in doInit; the profile-change listener that reads it is
     * registered later in that same branch, so it is set before the listener can fire.
     */
    private lateinit var webViewSetup: SocialSubscriptionHandler
    /**
     * Last known GAME_PRESENCE scope, cached by fetchOnlineVisibility and by a setOnlineVisibility
     * call that returns no error, and returned by getSnapshot.
     */
    private var latestClosed: PrivacySettingScope? = null
    /**
     * The job that collects bridge statuses; build cancels the previous job before starting a new
     * one, so at most one collector runs.
     */
    private var initJob: Job? = null
    /**
     * Guards the one-time setup in doInit and is set only at the end of the logged-in branch;
     * later calls then only update the stored fields.
     */
    private var metricsInitialized = false
    /**
     * Non-null once a listener is registered, which keeps doInit from adding a second listener to
     * the user agent.
     */
    private var snapshotListener: UserStatusListener? = null
    /**
     * Assigned on the main thread when the render mode is WEBVIEW and cleared otherwise; while it
     * is null, build's collector returns at once.
     */
    private var socialState: SocialWebViewApi? = null
    /**
     * Null until doInit; until then awaitPlayerId returns null, so loads return empty, flows emit
     * nothing and actions fail with -3.
     */
    private var currentUser: UserAgent? = null
    /**
     * Read lazily by the database manager's game id lambda and by performAction, so they see the
     * config agent set by the latest doInit.
     */
    private var userProfileGuid: com.netflix.mediaclient.service.config.ConfigAgent? = null

    /**
     * Built with the network state; syncPlayers hands it the local entries, and it also backs the
     * handler manager.
     */
    private val socialClient: com.netflix.games.social.logging.SocialLogger =
        com.netflix.games.social.logging.SocialEventLogger(games)

    /**
     * Holds the SocialEventHandlers that are added and removed through registerEventHandler and
     * unregisterEventHandler; the database manager is given it too.
     */
    private val socialMetrics: com.netflix.games.social.ui.handlers.SocialEventHandlerManager =
        com.netflix.games.social.ui.handlers.SocialEventHandlerManager(socialClient, this)

    /**
     * The lambda runs on demand, so the game id it supplies is null until doInit has stored a
     * config agent with game info.
     */
    private val databaseManager = SocialDatabaseManager(context, socialMetrics) {
        userProfileGuid?.getGameInfo()?.gameId
    }

    /**
     * Created at construction but initialized only in the first logged-in doInit, where it is also
     * wrapped by SocialSubscriptionHandlerImpl into webViewSetup.
     */
    private val webViewSetupDelegate: com.netflix.games.social.ui.nrts.SocialNrtsEventHandler =
        com.netflix.games.social.ui.nrts.SocialNrtsEventHandlerImpl.create(context)

    /**
     * Default Insets until doInit replaces them on each call.
     */
    private var uiSettings = com.netflix.games.social.ui.Insets()

    // Tracks the status reported by the social bridge.
    private val snapshotFlow = object : FlowCollector<ViewState> {
        // Called for each status collected by build. Only READY_FOR_INIT starts a sync, in its own
        // coroutine so collection keeps going; for LOADING then READY_FOR_INIT, just the second
        // status leads to a push of local entries.
        override suspend fun emit(value: ViewState) {
            Log.d("nf_socialUiAgentImpl", "socialBridgeStatus: $value")
            when (value) {
                ViewState.READY_FOR_INIT -> {
                    bridgeReadyForInit = true
                    launch {
                        syncPlayers()
                    }
                }
                ViewState.ERROR -> bridgeReadyForInit = false
                ViewState.NONE -> bridgeReadyForInit = false
                ViewState.LOADING, ViewState.READY -> Unit
            }
        }
    }

    /**
     * Shared by every operation here; doInit sets its GraphQL client from the user agent, and
     * getSocialClient exposes it.
     */
    private val syncRunner: SocialApiClient = com.netflix.games.social.network.SocialDataSource()

    /**
     * Reason strings passed to webViewSetup.subscribe and refreshSocial, where they appear in the
     * logs.
     */
    private val onProfileChangeReason: String = "onProfileChange"
    private val onInitReason: String = "onInit"

    /**
     * Lets only one refreshSocial run at a time; a caller that finds it held returns instead of
     * waiting.
     */
    private val mutex = Mutex()

    override val coroutineContext: CoroutineContext
        get() = ioContext

    /**
     * Collects on the Default dispatcher; when no web view API exists yet, the new job ends at
     * once and the next setUpWebView call must rebuild it.
     */
    private fun build() {
        initJob?.cancel()
        initJob = launch(Dispatchers.Default) {
            val bridgeStatus = socialState?.getBridgeStatus() ?: return@launch
            bridgeStatus.collect(snapshotFlow)
        }
    }

    /**
     * Emits nothing when there is no user or player id; unlike loadSocialItems it reads the player
     * id without waiting for the user agent.
     */
    override fun observeSocialItems(): Flow<List<com.netflix.games.social.notifications.SocialNotificationData>> {
        val playerId = currentUser?.currentPlayerId ?: return emptyFlow()
        return databaseManager.getNotificationsFlow(playerId)
    }

    /**
     * Returns the stored render mode, or NONE before putMetric has run; the stored value is left
     * unchanged.
     */
    fun getLatestDiffAndReset(): com.netflix.games.social.ui.RenderMode {
        return uiExperience ?: com.netflix.games.social.ui.RenderMode.NONE
    }

    override fun isSocialItemsEnabled(): Boolean {
        return addMetricsEnabled
    }

    /**
     * Resolves the user when the flow is collected, not when this is called; with no user the flow
     * completes without emitting.
     */
    override fun observeIncomingRequests(): Flow<List<com.netflix.games.social.ui.models.SocialPlayer>> {
        return userAgentFlow {
            com.netflix.games.social.operations.OperationGetIncomingInvites(
                context, currentUser, databaseManager, syncRunner, games
            ).observeIncomingInvites()
        }
    }

    /**
     * Returns the stored flags, or a new default instance that is not kept.
     */
    fun StatefulSystemMetricsCollector(): SocialFeatureFlags {
        return featureFlags ?: SocialFeatureFlags()
    }

    override fun getCurrentPlayerId(): String? {
        return currentUser?.currentPlayerId
    }

    /**
     * Reads the presence flag; false while no flags are set.
     */
    override fun isSocialEnabled(): Boolean {
        return featureFlags?.presence?.enabled ?: false
    }

    /** The player's in-game social notifications, as kept in the social database. */
    override suspend fun loadSocialItems(): List<com.netflix.games.social.notifications.SocialNotificationData> {
        // No player yet gives an empty list, and so does a null answer from the database.
        val playerId = awaitPlayerId() ?: return emptyList()
        return databaseManager.getNotifications(playerId) ?: emptyList()
    }

    /**
     * Same lookup as lookupProfile; the result is rebuilt with a nullable data type and the same
     * error.
     */
    override suspend fun getProfile(playerId: String): NetflixResult<com.netflix.games.social.ui.models.SocialPlayer?> {
        return withUserAgent {
            com.netflix.games.social.operations.IncomingInviteFetcher(
                context, currentUser, databaseManager, syncRunner, games
            ).getPlayerByHandle(playerId).let { NetflixResult(it.data, it.error) }
        }
    }

    override fun getSnapshot(): PrivacySettingScope? {
        return latestClosed
    }

    /**
     * Sends SocialRequest; the local invitePlayer patch is applied only when the later friends
     * refresh fails.
     */
    override suspend fun sendFriendRequest(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> com.netflix.games.social.network.SocialRequest(client, id).fetch() },
                { db, entry -> db.invitePlayer(entry) }
            )
        }
    }

    /**
     * Streams SuggestedFriends' suggestedFriends list for the current user.
     */
    override fun observeOutgoingRequests(): Flow<List<com.netflix.games.social.ui.models.SocialPlayer>> {
        return userAgentFlow {
            com.netflix.games.social.friends.SuggestedFriends(
                currentUser, databaseManager, syncRunner, games
            ).suggestedFriends
        }
    }

    /**
     * Same lookup and conversion as getProfile.
     */
    override suspend fun lookupProfile(playerId: String): NetflixResult<com.netflix.games.social.ui.models.SocialPlayer?> {
        return withUserAgent {
            com.netflix.games.social.operations.IncomingInviteFetcher(
                context, currentUser, databaseManager, syncRunner, games
            ).getPlayerByHandle(playerId).let { NetflixResult(it.data, it.error) }
        }
    }

    // Waits until the user agent is ready and returns the current player id.
    private suspend fun awaitPlayerId(): String? {
        val user = currentUser ?: return null
        com.netflix.mediaclient.service.await(user)
        // The player id can still be null after waiting, which every caller treats as having no
        // player.
        return user.currentPlayerId
    }

    /**
     * Used after each friend, invite and block request. With request data and a current player id,
     * it refreshes friends for the target; only if that refresh returns an error does it patch the
     * stored entry with localUpdate. For example, a blockPlayer request that succeeds while the
     * friends refresh fails leads to db.blockPlayer on the local entry. It then syncs and returns
     * the request's result unchanged.
     */
    private suspend fun applyOperationResult(
        result: NetflixResult<SocialOperationResult>,
        playerId: String,
        user: UserAgent,
        localUpdate: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit
    ): NetflixResult<SocialOperationResult> {
        val currentPlayerId = user.currentPlayerId
        if (result.data != null && currentPlayerId != null) {
            // Refreshes the target player's relationship from the service, so the local entry is
            // patched only when the service state cannot be read.
            val refreshResult = com.netflix.games.social.operations.OperationGetFriends(
                context, currentUser, databaseManager, syncRunner
            ).getFriends(playerId)
            // The local entry is only patched when the refresh from the service failed.
            if (refreshResult.error != null) {
                val entry = databaseManager.getSocialPlayerEntry(currentPlayerId, playerId)
                if (entry != null) {
                    // Here this is the manager, so the local update runs on ioContext.
                    withContext(this.coroutineContext) {
                        localUpdate(databaseManager, entry)
                    }
                }
            }
        }
        // Runs even when the request failed, so listeners always get the current local entries.
        syncPlayers()
        return result
    }

    /**
     * Stores the user, config, render mode, flags and insets on every call, but does the one-time
     * setup only for a logged-in user. For example, a first call with loggedIn false only stores
     * fields; a later call with loggedIn true then does the setup, and calls after that skip it.
     */
    fun doInit(
        reason: String,
        user: UserAgent,
        loggedIn: Boolean,
        experience: com.netflix.games.social.ui.RenderMode,
        profileFlags: com.netflix.mediaclient.service.config.ConfigAgent,
        flags: SocialFeatureFlags,
        ui: com.netflix.games.social.ui.Insets
    ) {
        Log.d(
            "nf_socialUiAgentImpl",
            "doInit reason: $reason $loggedIn init already done: $metricsInitialized"
        )

        currentUser = user
        userProfileGuid = profileFlags
        // putMetric may already launch the web view setup; setUpWebView itself waits for an
        // activated profile.
        putMetric(experience)
        setSocialFeatureFlags(flags)
        uiSettings = ui
        addMetricsEnabled = loggedIn

        if (loggedIn && !metricsInitialized) {
            webViewSetupDelegate.initialize(user, databaseManager, this)
            webViewSetup = SocialSubscriptionHandlerImpl.create(user, webViewSetupDelegate)

            // Makes the same getInstance call as putMetric for WEBVIEW, on the main thread.
            if (com.netflix.games.social.ui.RenderMode.WEBVIEW == experience) {
                MainScope().launch {
                    socialState = com.netflix.games.social.ui.a.SocialWebView.getInstance(context.applicationContext)
                }
            }

            // Only an activated profile gets the client, a refresh, the subscription and the web
            // view setup now; otherwise these wait for the profile-change listener.
            if (user.isCurrentProfileActivated()) {
                // Set before the refresh is launched, so the refresh's requests use this user's
                // GraphQL client.
                syncRunner.setClient(user.metrics)
                launch {
                    this@SocialManagerImpl.refreshSocial("init")
                }
                webViewSetup.subscribe(onInitReason)
                Log.d(
                    "nf_socialUiAgentImpl",
                    "current profile activated: setup social webview it'll init singleton webview"
                )

                launch(mainContext) {
                    setUpWebView()
                }
            }

            // Launched whether or not the profile is activated; syncPlayers returns early without
            // a profile guid or player id.
            launch {
                syncPlayers()
            }

            // The listener is added once per manager; the client is set again here for users whose
            // profile was not activated above.
            if (snapshotListener == null) {
                syncRunner.setClient(user.metrics)
                Log.d(
                    "nf_socialUiAgentImpl",
                    "registerForUserStateChanges loggedIn?:${user.isUserLoggedIn}"
                )
                // Holds this manager so it can call back into it when the profile changes.
                val listener = CompositeMetricsCollectorCpuFrequencyMetricsCollector(this)
                user.addListener(listener)
                snapshotListener = listener
            } else {
                Log.d(
                    "nf_socialUiAgentImpl",
                    "userAgent state listener already registered, ignore."
                )
            }

            // Sends the local notification entries that were not acknowledged yet.
            launch {
                saveSocialItems(emptyList())
            }

            // Set once the jobs are launched; they may still be running when doInit returns.
            metricsInitialized = true
        } else {
            Log.d("nf_socialUiAgentImpl", "Social features are disabled")
        }

        Log.d("nf_socialUiAgentImpl", "doInit done")
    }

    /**
     * Reads the friends flag; false while no flags are set.
     */
    override fun isBlockingEnabled(): Boolean {
        return featureFlags?.friends?.enabled ?: false
    }

    /**
     * Refreshes the blocked players with a newly generated TrinityId, and only when a player id is
     * available.
     */
    override suspend fun refreshRelationships() {
        if (awaitPlayerId() != null) {
            com.netflix.games.social.operations.BlockedPlayers(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.ids.TrinityId.generate(),
                games
            ).refreshBlockedPlayers()
        }
    }

    override fun observeBlockedPlayers(): Flow<List<com.netflix.games.social.ui.models.SocialPlayer>> {
        return userAgentFlow {
            com.netflix.games.social.operations.BlockedPlayers(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.ids.TrinityId.generate(),
                games
            ).getBlockedPlayersFlow()
        }
    }

    /**
     * Stores the render mode. WEBVIEW gets the web view instance and runs setUpWebView on the main
     * thread. Any other mode cleans up an existing SocialWebView and clears socialState. Each call
     * launches in a new MainScope.
     */
    fun putMetric(experience: com.netflix.games.social.ui.RenderMode) {
        Log.d(DiscoveryClImpl.logTag, "setSocialUiExperience: $experience")
        uiExperience = experience
        if (com.netflix.games.social.ui.RenderMode.WEBVIEW == experience) {
            MainScope().launch {
                socialState = com.netflix.games.social.ui.a.SocialWebView.getInstance(context.applicationContext)
                setUpWebView()
            }
            return
        }
        MainScope().launch {
            (socialState as? com.netflix.games.social.ui.a.SocialWebView)?.cleanup()
            socialState = null
        }
    }

    /**
     * Seen from Java under the name toString; refreshes connected friends once a player id is
     * available.
     */
    @JvmName("toString")
    suspend fun refreshPlayers() {
        if (awaitPlayerId() != null) {
            com.netflix.games.social.friends.ConnectedFriends(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.ids.TrinityId.generate(),
                games
            ).refreshMetrics()
        }
    }

    /**
     * Sends FriendIdRequest; acceptIncomingInvite patches the local entry only when the friends
     * refresh fails.
     */
    override suspend fun acceptFriendRequest(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> com.netflix.games.social.network.FriendIdRequest(client, id).fetch() },
                { db, entry -> db.acceptIncomingInvite(entry) }
            )
        }
    }

    // Pushes all locally stored player entries of the current player to the listeners.
    private suspend fun syncPlayers() {
        // Returns without pushing when either the profile guid or the player id is missing.
        val profileGuid = currentUser?.currentProfileGuid ?: return
        val playerId = currentUser?.currentPlayerId ?: return
        val entries = databaseManager.getAllEntries(playerId)
        socialClient.onLocalEntriesLoaded(profileGuid, entries)
        com.netflix.games.social.SocialUtil.logPlayerEntries(entries, playerId, "socialUiAgentImpl")
    }

    override fun observeFriends(): Flow<List<com.netflix.games.social.ui.models.SocialPlayer>> {
        return userAgentFlow {
            com.netflix.games.social.friends.ConnectedFriends(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.ids.TrinityId.generate(),
                games
            ).friendsFlow
        }
    }

    /**
     * Marks the given notifications as notified, then reads every entry that is still
     * unacknowledged and acknowledges them through the network; if none remain, it logs and
     * returns.
     */
    override suspend fun saveSocialItems(notifications: List<com.netflix.games.social.notifications.SocialNotificationData>) {
        val playerId = awaitPlayerId() ?: return
        databaseManager.setNotified(playerId, notifications)
        val unacknowledged = databaseManager.getUnacknowledgedNotifications(playerId)
        if (unacknowledged.isEmpty()) {
            Log.d("nf_socialUiAgentImpl", "No unacknowledged notifications found to be synced")
            return
        }
        Log.d(
            "nf_socialUiAgentImpl",
            "Found ${unacknowledged.size} unacknowledged notifications that need to be synced"
        )
        com.netflix.games.social.operations.NotificationAcknowledger(databaseManager, syncRunner).acknowledge(unacknowledged)
    }

    /**
     * Seen from Java under the name setIsValid; refreshes the outgoing invites once a player id is
     * available.
     */
    @JvmName("setIsValid")
    suspend fun refreshPlayerStates() {
        if (awaitPlayerId() != null) {
            com.netflix.games.social.friends.OutgoingInvites(
                context, currentUser, databaseManager, syncRunner, games
            ).refresh()
        }
    }

    /**
     * Syncs incoming invites from the service into the database when a player id is available.
     */
    override suspend fun refreshInvites() {
        if (awaitPlayerId() != null) {
            com.netflix.games.social.operations.OperationGetIncomingInvites(
                context, currentUser, databaseManager, syncRunner, games
            ).syncIncomingInvites()
        }
    }

    /**
     * Reads the chat flag; false while no flags are set.
     */
    override fun isReportingEnabled(): Boolean {
        return featureFlags?.chat?.enabled ?: false
    }

    /**
     * Drops a call that arrives while a refresh holds the mutex: when doInit and setUpWebView both
     * launch one, the call that finds the lock held logs and returns. Under the lock it refreshes
     * friends, incoming invites, blocked players and outgoing invites in that order, then prints
     * the database.
     */
    override suspend fun refreshSocial(reason: String) {
        if (mutex.isLocked) {
            Log.d("nf_socialUiAgentImpl", "Social already refreshing, ignore. - reason: $reason")
            return
        }

        Log.d("nf_socialUiAgentImpl", "Refresh social - reason $reason")

        mutex.withLock {
            if (awaitPlayerId() != null) {
                refreshPlayers()
                refreshInvites()
                refreshRelationships()
                refreshPlayerStates()
                databaseManager.printDb(currentUser?.currentProfile)
            }
        }
    }

    override fun setSocialFeatureFlags(flags: SocialFeatureFlags) {
        Log.d(DiscoveryClImpl.logTag, "setSocialFeatureFlags: $flags")
        featureFlags = flags
    }

    /**
     * Sends AppStateRequest; removeFriendship patches the local entry only when the friends
     * refresh fails.
     */
    override suspend fun removeFriend(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> com.netflix.games.social.network.AppStateRequest(client, id).fetch() },
                { db, entry -> db.removeFriendship(entry) }
            )
        }
    }

    /**
     * Does not wait for a player id. It takes the first setting whose id is GAME_PRESENCE and
     * caches its scope; null entries are skipped by the safe call. With no such setting, it
     * returns the list's error, or -1 when there is none.
     */
    override suspend fun fetchOnlineVisibility(): NetflixResult<PrivacySettingScope> {
        val result = syncRunner.fetchSocialList()
        val setting = result.data
            ?.firstOrNull { it?.id == "GAME_PRESENCE" }
            ?.scope
        if (setting != null) {
            latestClosed = setting
            return NetflixResult.withData(setting)
        }
        val error = result.error
        if (error != null) {
            return NetflixResult.withError(error)
        }
        return NetflixResult.withError(-1)
    }

    /**
     * Sends BlockPlayerRequest; blockPlayer patches the local entry only when the friends refresh
     * fails.
     */
    override suspend fun blockPlayer(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> com.netflix.games.social.network.BlockPlayerRequest(client, id).execute() },
                { db, entry -> db.blockPlayer(entry) }
            )
        }
    }

    /**
     * Sends SocialOperationFetcher's operation; unblockPlayer patches the local entry only when
     * the friends refresh fails.
     */
    override suspend fun unblockPlayer(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> com.netflix.games.social.network.SocialOperationFetcher(client, id).fetchOperation() },
                { db, entry -> db.unblockPlayer(entry) }
            )
        }
    }

    override fun getSocialClient(): SocialApiClient {
        return syncRunner
    }

    /**
     * Same lookup as getProfile, but the result is returned as it is, with a non-null data type.
     */
    override suspend fun fetchPlayer(playerId: String): NetflixResult<com.netflix.games.social.ui.models.SocialPlayer> {
        return withUserAgent {
            com.netflix.games.social.operations.IncomingInviteFetcher(
                context, currentUser, databaseManager, syncRunner, games
            ).getPlayerByHandle(playerId)
        }
    }

    override suspend fun fetchIncomingRequests(): NetflixResult<List<com.netflix.games.social.ui.models.SocialPlayer>> {
        return withUserAgent {
            com.netflix.games.social.operations.OperationGetIncomingInvites(
                context, currentUser, databaseManager, syncRunner, games
            ).fetchIncomingInvites()
        }
    }

    override suspend fun fetchFriends(): NetflixResult<List<com.netflix.games.social.ui.models.SocialPlayer>> {
        return withUserAgent {
            com.netflix.games.social.friends.ConnectedFriends(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.ids.TrinityId.generate(),
                games
            ).fetchFriends()
        }
    }

    /**
     * Acts only in WEBVIEW mode with an activated profile: it rebuilds the bridge collector and
     * launches a refresh on the main context. Otherwise it only logs or does nothing, and a later
     * call from putMetric, doInit or the profile-change listener must do the setup.
     */
    private fun setUpWebView() {
        if (uiExperience == com.netflix.games.social.ui.RenderMode.WEBVIEW) {
            val user = currentUser
            if (user != null && user.isCurrentProfileActivated()) {
                build()
                // Failures of the web view setup are dropped instead of reaching the scope.
                launch(CoroutineExceptionHandler { _, _ -> } + mainContext) {
                    this@SocialManagerImpl.refreshSocial(onInitReason)
                }
                return
            }
            Log.d("nf_socialUiAgentImpl", "Profile not activated yet, deferring WebView setup")
        }
    }

    override suspend fun fetchOutgoingRequests(): NetflixResult<List<com.netflix.games.social.ui.models.SocialPlayer>> {
        return withUserAgent {
            com.netflix.games.social.friends.SuggestedFriends(
                currentUser, databaseManager, syncRunner, games
            ).fetchSuggestedFriends()
        }
    }

    override fun registerEventHandler(handler: SocialEventHandler) {
        socialMetrics.addHandler(handler)
    }

    override fun getSocialDbService(): SocialDbServiceApi {
        return databaseManager
    }

    /**
     * Reads the parties flag; false while no flags are set.
     */
    override fun isProfileEligible(): Boolean {
        return featureFlags?.parties?.enabled ?: false
    }

    /**
     * Calls request with the user's GraphQL client and the target player id, then hands the result
     * and the local patch to applyOperationResult.
     */
    private suspend fun performSocialOperation(
        playerId: String,
        user: UserAgent,
        request: suspend (com.netflix.nfgsdk.internal.graphql.client.GraphQLClient, String) -> NetflixResult<SocialOperationResult>,
        localUpdate: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit
    ): NetflixResult<SocialOperationResult> {
        val result = request(user.metrics, playerId)
        return applyOperationResult(result, playerId, user, localUpdate)
    }

    /**
     * The update must be a PlayerReport, since it is cast to one; the game id is sent as a string
     * and is null when no config or game info is stored.
     */
    override suspend fun performAction(
        update: com.netflix.games.social.ui.models.SocialChange
    ): NetflixResult<SocialOperationResult> {
        val configVersion = userProfileGuid?.getGameInfo()?.gameId?.toString()
        return withUserAgent { user ->
            com.netflix.games.social.network.ReportPlayerRequest(user.metrics, update as com.netflix.games.social.ui.models.PlayerReport, configVersion).execute()
        }
    }

    /**
     * Sends RejectInviteRequest; rejectPlayerInvite patches the local entry only when the friends
     * refresh fails.
     */
    override suspend fun declineFriendRequest(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            performSocialOperation(
                playerId,
                user,
                { client, id -> com.netflix.games.social.network.RejectInviteRequest(client, id).execute() },
                { db, entry -> db.rejectPlayerInvite(entry) }
            )
        }
    }

    /**
     * Caches the new scope for getSnapshot only when the request returns no error.
     */
    override suspend fun setOnlineVisibility(setting: PrivacySettingScope): NetflixResult<SocialOperationResult> {
        return withUserAgent { user ->
            com.netflix.games.social.network.PrivacySettingRequest(user.metrics, "GAME_PRESENCE", setting).execute().also { result ->
                if (result.error == null) {
                    latestClosed = setting
                }
            }
        }
    }

    override suspend fun fetchBlockedPlayers(): NetflixResult<List<com.netflix.games.social.ui.models.SocialPlayer>> {
        return withUserAgent {
            com.netflix.games.social.operations.BlockedPlayers(
                context,
                currentUser,
                databaseManager,
                syncRunner,
                com.netflix.nfgsdk.internal.cloudsave.ids.TrinityId.generate(),
                games
            ).fetchBlockedPlayers()
        }
    }

    override fun unregisterEventHandler(handler: SocialEventHandler) {
        socialMetrics.removeHandler(handler)
    }

    // Runs the block only once a player id is available; error code -3 otherwise.
    private suspend fun <T> withUserAgent(
        block: suspend (UserAgent) -> NetflixResult<T>
    ): NetflixResult<T> {
        // With no player id after waiting, the block never runs and the caller gets error -3.
        if (awaitPlayerId() == null) {
            return NetflixResult.withError(-3)
        }
        // Not null here, because awaitPlayerId just returned a player id read from this field.
        return block(currentUser!!)
    }

    /**
     * Emits the current user once, when the flow is collected, and switches to the flow that block
     * builds for it; with no user, the result completes without emitting.
     */
    private fun userAgentFlow(
        block: (UserAgent) -> Flow<List<com.netflix.games.social.ui.models.SocialPlayer>>
    ): Flow<List<com.netflix.games.social.ui.models.SocialPlayer>> {
        return flow {
            currentUser?.let { emit(it) }
        }.flatMapLatest { user -> block(user) }
    }

    /**
     * Tells the collector of the user's profile changes: the new profile's social data is refreshed,
     * its topics subscribed and, for the web experience, its web view set up (as doInit does for the
     * first profile).
     */
    private class CompositeMetricsCollectorCpuFrequencyMetricsCollector(
        private val collector: SocialManagerImpl
    ) : UserStatusListener {
        /**
         * Calls with profileChanged false are ignored. Otherwise the subscription is redone, a
         * refresh runs on IO and the web view setup runs on the main context.
         */
        override fun onProfileChange(profileChanged: Boolean) {
            if (!profileChanged) return
            collector.webViewSetup.subscribe(collector.onProfileChangeReason)
            collector.launch {
                collector.refreshSocial(collector.onProfileChangeReason)
            }
            collector.launch(collector.mainContext) {
                collector.setUpWebView()
            }
        }
    }

    /**
     * The companion is named set; its create is the only way to build an instance, since the
     * constructor is private.
     */
    companion object set {
        /** The social agent of [context]: its operations check [networkState] before they sync. */
        fun create(context: Context, networkState: com.netflix.games.network.NetworkState): SocialManagerImpl =
            SocialManagerImpl(context, networkState)
    }
}
