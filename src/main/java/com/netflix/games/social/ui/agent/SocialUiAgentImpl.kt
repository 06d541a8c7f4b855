/*
 * Base class that keeps a social UI in step with account events, network state and player actions,
 * while subclasses supply profile refresh and the way operations run. User-agent callbacks and the
 * connection-status collector both update the shared controller, and the isConnected flag is
 * written by the collector and read on profile change. For the WEBVIEW UI type, profile changes
 * also set up the web client if needed and reload it. Player and settings actions pair a network
 * request with a local update and return the NetflixResult produced by the subclass hooks.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.events.SocialUiEvents
import com.netflix.games.social.network.AcceptInviteRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.network.UnblockPlayerRequest
import com.netflix.games.social.network.UpdateSocialSettingRequest
import com.netflix.games.social.ui.SocialUiType
import com.netflix.games.social.ui.SocialWebViewConfig
import com.netflix.games.social.ui.web.SocialWebClient
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.network.status.ConnectionStatus
import com.netflix.mediaclient.service.user.SimpleUserAgentListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

private const val TAG = "nf_socialUiAgentImpl"

internal abstract class SocialUiAgentImpl(
    private val uiType: SocialUiType,
    private val webViewConfig: SocialWebViewConfig,
) : CoroutineScope {

    /**
     * Logs the failure of any coroutine launched from this scope instead of letting it propagate
     * further.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, "SocialUiAgent Failed", exception.message)
    }

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope or its other children. No
     * dispatcher is given, so launch uses Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + exceptionHandler

    private lateinit var controller: SocialUiController
    private var webClient: SocialWebClient? = null
    private var isWebClientReady = false
    private var isConnected = false
    private var gamePresenceSetting: PrivacySettingScope? = null

    val userAgentListener: SimpleUserAgentListener = object : SimpleUserAgentListener() {
        override fun onLogin() {}

        override fun onLogout(reason: UserAgent.LogoutReason?) {
            controller.reset()
        }

        override fun onProfileChange(changed: Boolean) {
            if (changed) {
                // The steps run in this order: the profile is refreshed first, then the controller
                // gets the last known connection state, and only then is the web view set up if
                // needed and reloaded with the PROFILE_CHANGE reason.
                launch {
                    refreshProfile("profileChange")
                    controller.update(isConnected)
                    if (uiType == SocialUiType.WEBVIEW) {
                        Log.d(TAG, "profile changed setup social webview")
                        if (!isWebClientReady) {
                            webClient?.setup(webViewConfig)
                        }
                        webClient?.reload(true, SocialUiEvents.Reason.PROFILE_CHANGE)
                    }
                }
            }
        }
    }

    abstract suspend fun refreshProfile(reason: String)

    /**
     * The request lambda receives the GraphQL client and a player id string, and updateDatabase
     * receives the database manager and the entry; the subclass decides when each runs.
     */
    protected abstract suspend fun runPlayerOperation(
        entry: SocialPlayerEntry,
        request: suspend (GraphQLClient, String) -> NetflixResult<SocialOperationResult>,
        updateDatabase: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit,
    ): NetflixResult<SocialOperationResult>

    protected abstract suspend fun runUserAgentOperation(
        operation: suspend (UserAgent) -> NetflixResult<SocialOperationResult>,
    ): NetflixResult<SocialOperationResult>

    private fun setupSocialWebView() {
        launch {
            Log.d(TAG, "set up social webview")

            // Returns early when the web client is already ready, so setup is not applied twice.
            if (isWebClientReady) {
                Log.d(TAG, "webClient already ready no need to setup again")
                return@launch
            }

            webClient?.setup(webViewConfig)
        }
    }

    /**
     * Pairs the accept-invite network request with the matching local database change.
     */
    suspend fun acceptInvite(entry: SocialPlayerEntry): NetflixResult<SocialOperationResult> =
        runPlayerOperation(
            entry,
            { client, playerId -> AcceptInviteRequest(client, playerId).execute() },
            { db, player -> db.acceptIncomingInvite(player) },
        )

    /**
     * Pairs the unblock request with the local database unblock, going through the same subclass
     * hook as acceptInvite.
     */
    suspend fun unblockPlayer(entry: SocialPlayerEntry): NetflixResult<SocialOperationResult> =
        runPlayerOperation(
            entry,
            { client, playerId -> UnblockPlayerRequest(client, playerId).execute() },
            { db, player -> db.unblockPlayer(player) },
        )

    /**
     * The cached gamePresenceSetting changes only when the result carries data, so a failed
     * request leaves the previous value in place.
     */
    suspend fun updateGamePresence(consent: PrivacySettingScope): NetflixResult<SocialOperationResult> =
        runUserAgentOperation { agent ->
            UpdateSocialSettingRequest(agent.metrics, "GAME_PRESENCE", consent).execute().also { result ->
                if (result.data != null) {
                    gamePresenceSetting = consent
                }
            }
        }

    /**
     * Collecting suspends until the flow completes, so callers run this in its own coroutine.
     * Connected sets the flag and refreshes the controller only if the current profile is
     * activated; Disconnected only clears the flag, which later profile changes pass to
     * controller.update.
     */
    suspend fun listenToConnectionStatus(agent: UserAgent, connectionStatus: Flow<ConnectionStatus>) {
        connectionStatus.collect { status ->
            Log.d(TAG, "listenToConnectionStatus: $status")
            when (status) {
                is ConnectionStatus.Connected -> {
                    isConnected = true
                    if (agent.isCurrentProfileActivated) {
                        controller.refresh()
                    }
                }

                is ConnectionStatus.Disconnected -> {
                    isConnected = false
                }
            }
        }
    }
}
