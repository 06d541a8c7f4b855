/*
 * Runs the social features behind a single service: each public call creates a fresh parent trace
 * id and records a start metric. It then checks that a player or profile is selected and that the
 * matching feature flag is on, runs a network task or opens a panel, and records a finish metric
 * with the elapsed time. Exceptions from tasks become error results through error(), and network
 * player lists become Profile lists through toProfileResult. After a data call gets past its
 * checks, reportLocalEntries reads the local social database for the current player. Handler
 * registration goes straight to the feature manager.
 */
package com.netflix.games.social

import android.content.Context
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkState
import com.netflix.games.internal.Clock as SdkClock
import com.netflix.games.logging.Logging as Loggable
import com.netflix.games.logging.Logger as SdkLogger
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.logging.SocialLogger as SocialMetrics
import com.netflix.games.social.logging.SocialEventLogger as SocialMetricsImpl
import com.netflix.games.social.network.PresenceInfoRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.SocialManager as SocialFeatureManager
import com.netflix.games.social.operations.BlockedPlayers as FetchBlockedPlayersTask
import com.netflix.games.social.friends.ConnectedFriends as FetchFriendsTask
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.SocialDataSource as SocialRequestSender
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.SdkAuthRepository
import com.netflix.nfgsdk.internal.cloudsave.ids.TrinityId
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * By default the metrics logger is built from the same NetworkState that is passed to each fetch
 * task. The class is a CoroutineScope whose default context is IO with a SupervisorJob, so one
 * failed child job does not cancel the others. The suspend methods shown here run in the caller's
 * context.
 */
internal class SocialServiceImpl(
    private val context: Context,
    private val agent: UserAgent,
    private val service: SocialFeatureManager,
    private val metricsCollector: NetworkState,
    override val logger: SdkLogger,
    override val tag: String = "nf_socialServiceImpl",
    private val metric: SocialMetrics = SocialMetricsImpl(metricsCollector),
    private val repository: AuthRepository = SdkAuthRepository(),
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob() + CoroutineName(
        "SocialServiceImpl"
    )
) : Loggable, SocialService, CoroutineScope {

    companion object {}

    override fun unregisterEventHandler(handler: SocialEventHandler) {
        service.unregisterEventHandler(handler)
    }

    override fun registerEventHandler(handler: SocialEventHandler) {
        service.registerEventHandler(handler)
    }

    /**
     * The checks run in a fixed order. A missing player id yields -3 before the social flag is
     * checked, and a disabled flag yields -9. Both early returns record 0 elapsed and skip
     * reportLocalEntries.
     */
    override suspend fun getFriends(): NetflixResult<List<Profile>> {
        val start = SdkClock.now()
        val parentTrinityId = TrinityId.generate()
        metric.onGetFriendsStarted(parentTrinityId)
        if (agent.getCurrentPlayerId() == null) {
            val error: NetflixResult<List<Profile>> = NetflixResult.withError(-3, "player not selected")
            metric.onGetFriendsFinished(error, 0L, parentTrinityId)
            return error
        }
        if (!service.isSocialEnabled()) {
            val error: NetflixResult<List<Profile>> = NetflixResult.withError(-9, "feature not supported")
            metric.onGetFriendsFinished(error, 0L, parentTrinityId)
            return error
        }
        // The task gets its own TrinityId, separate from parentTrinityId. If the database service
        // is not a SocialDatabaseManager, the failed cast is caught below and mapped to code -1.
        val networkResult: NetflixResult<List<Profile>> = try {
            // The identity lambda keeps the mapped Profile list unchanged as the result data.
            toProfileResult(
                FetchFriendsTask(
                    context,
                    agent,
                    service.getSocialDbService() as SocialDatabaseManager,
                    service.getSocialClient(),
                    TrinityId.generate(),
                    metricsCollector
                ).fetchFriends()
            ) { it }
        } catch (e: Exception) {
            error(e)
        }
        // Elapsed covers the fetch plus the mapping. A start of 1000 and an end of 1250 report
        // 250.
        val elapsed = SdkClock.now() - start
        metric.onGetFriendsFinished(networkResult, elapsed, parentTrinityId)
        // Runs after the finish metric whether the fetch succeeded or failed.
        reportLocalEntries()
        return networkResult
    }

    /**
     * Same flow as getFriends, but gated by isBlockingEnabled, so blocking can be on while social
     * is off.
     */
    override suspend fun getBlockedPlayers(): NetflixResult<List<Profile>> {
        val start = SdkClock.now()
        val parentTrinityId = TrinityId.generate()
        metric.onGetBlockedPlayersStarted(parentTrinityId)
        if (agent.getCurrentPlayerId() == null) {
            val error: NetflixResult<List<Profile>> = NetflixResult.withError(-3, "player not selected")
            metric.onGetBlockedPlayersFinished(error, 0L, parentTrinityId)
            return error
        }
        if (!service.isBlockingEnabled()) {
            val error: NetflixResult<List<Profile>> = NetflixResult.withError(-9, "feature not supported")
            metric.onGetBlockedPlayersFinished(error, 0L, parentTrinityId)
            return error
        }
        val networkResult: NetflixResult<List<Profile>> = try {
            toProfileResult(
                FetchBlockedPlayersTask(
                    context,
                    agent,
                    service.getSocialDbService() as SocialDatabaseManager,
                    service.getSocialClient(),
                    TrinityId.generate(),
                    metricsCollector
                ).fetchBlockedPlayers()
            ) { it }
        } catch (e: Exception) {
            error(e)
        }
        val elapsed = SdkClock.now() - start
        metric.onGetBlockedPlayersFinished(networkResult, elapsed, parentTrinityId)
        reportLocalEntries()
        return networkResult
    }

    /**
     * Gated on getCurrentProfile rather than the player id. Nothing is returned, so the -3 and -9
     * outcomes only appear in the metrics. Elapsed measures only the launch of the panel, not what
     * the user then does in it.
     */
    override suspend fun showBlockPlayerPanel(playerId: String) {
        val start = SdkClock.now()
        val parentTrinityId = TrinityId.generate()
        metric.onBlockPlayerStarted(playerId, parentTrinityId)
        if (agent.getCurrentProfile() != null) {
            if (service.isBlockingEnabled()) {
                SocialPanelLauncher.startBlockPlayerPanel(context, playerId)
                val elapsed = SdkClock.now() - start
                metric.onBlockPlayerFinished(elapsed, parentTrinityId, null)
            } else {
                metric.onBlockPlayerFinished(0L, parentTrinityId, null, Error(-9))
            }
        } else {
            metric.onBlockPlayerFinished(0L, parentTrinityId, null, Error(-3))
        }
    }

    /**
     * Same flow as showBlockPlayerPanel, but gated by isSocialEnabled and opening the social
     * player panel.
     */
    override suspend fun showSocialPlayerPanel(playerId: String) {
        val start = SdkClock.now()
        val parentTrinityId = TrinityId.generate()
        metric.onSocialPanelStarted(playerId, parentTrinityId)
        if (agent.getCurrentProfile() != null) {
            if (service.isSocialEnabled()) {
                SocialPanelLauncher.startSocialPlayerPanel(context, playerId, true)
                val elapsed = SdkClock.now() - start
                metric.onSocialPanelFinished(elapsed, parentTrinityId, null)
            } else {
                metric.onSocialPanelFinished(0L, parentTrinityId, null, Error(-9))
            }
        } else {
            metric.onSocialPanelFinished(0L, parentTrinityId, null, Error(-3))
        }
    }

    /**
     * Same flow as showBlockPlayerPanel, but gated by isReportingEnabled and opening the report
     * panel.
     */
    override suspend fun showReportPlayerPanel(playerId: String) {
        val start = SdkClock.now()
        val parentTrinityId = TrinityId.generate()
        metric.onReportPlayerStarted(playerId, parentTrinityId)
        if (agent.getCurrentProfile() != null) {
            if (service.isReportingEnabled()) {
                SocialPanelLauncher.startReportPlayerPanel(context, playerId)
                val elapsed = SdkClock.now() - start
                metric.onReportPlayerFinished(elapsed, parentTrinityId, null)
            } else {
                metric.onReportPlayerFinished(0L, parentTrinityId, null, Error(-9))
            }
        } else {
            metric.onReportPlayerFinished(0L, parentTrinityId, null, Error(-3))
        }
    }

    /**
     * The selection check uses getCurrentProfileGuid, unlike getFriends, which uses the player id.
     * The start and finish metrics are keyed by the target playerId.
     */
    override suspend fun removeFriend(playerId: String): NetflixResult<String> {
        val start = SdkClock.now()
        val parentTrinityId = TrinityId.generate()
        metric.onSendSocialRequestStarted(playerId, parentTrinityId)
        if (agent.getCurrentProfileGuid() == null) {
            val result: NetflixResult<String> = NetflixResult.withError(-3, "player not selected")
            metric.onSendSocialRequestFinished(playerId, result, 0L, parentTrinityId, null)
            return result
        }
        if (!service.isSocialEnabled()) {
            val result: NetflixResult<String> = NetflixResult.withError(-9, "feature not supported")
            metric.onSendSocialRequestFinished(playerId, result, 0L, parentTrinityId, null)
            return result
        }
        // If the feature manager is not a SocialRequestSender, the ClassCastException is caught
        // and mapped to code -1.
        val networkResult: NetflixResult<SocialOperationResult> = try {
            // the feature manager also sends the request itself
            (service as SocialRequestSender).removeFriend(playerId)
        } catch (e: Exception) {
            error(e)
        }
        val elapsed = SdkClock.now() - start
        // Narrows the operation result to its id and keeps the error. When data is null, the id is
        // null and the error carries the failure.
        val result = NetflixResult(networkResult.data?.id, networkResult.error)
        metric.onSendSocialRequestFinished(playerId, result, elapsed, parentTrinityId, null)
        reportLocalEntries()
        return result
    }

    /**
     * Uses the GraphQL client from the user agent and returns the presence map without any
     * mapping. The gates and error codes match getFriends.
     */
    override suspend fun getPresenceInfo(playerIds: List<String>): NetflixResult<Map<String, PresenceInfoResult>> {
        val start = SdkClock.now()
        val parentTrinityId = TrinityId.generate()
        metric.onGetPresenceStarted(playerIds, parentTrinityId)
        if (agent.getCurrentPlayerId() == null) {
            val result: NetflixResult<Map<String, PresenceInfoResult>> =
                NetflixResult.withError(-3, "player not selected")
            metric.onGetPresenceFinished(result, 0L, parentTrinityId)
            return result
        }
        if (!service.isSocialEnabled()) {
            val result: NetflixResult<Map<String, PresenceInfoResult>> =
                NetflixResult.withError(-9, "feature not supported")
            metric.onGetPresenceFinished(result, 0L, parentTrinityId)
            return result
        }
        val mutualTask: NetflixResult<Map<String, PresenceInfoResult>> = try {
            PresenceInfoRequest(
                agent.getGraphQLClient(),
                playerIds
            )
                .getPresence()
        } catch (e: Exception) {
            error(e)
        }
        val elapsed = SdkClock.now() - start
        metric.onGetPresenceFinished(mutualTask, elapsed, parentTrinityId)
        reportLocalEntries()
        return mutualTask
    }

    /**
     * Logs before mapping. An IllegalStateException, such as one thrown by check(), maps to -2,
     * and every other exception maps to -1. The message may be null.
     */
    private fun <T> error(e: Exception): NetflixResult<T> {
        logger.error(tag) { "Failed ${e.message}" }
        return when (e) {
            is IllegalStateException -> {
                NetflixResult.withError(-2, e.message)
            }
            else -> {
                NetflixResult.withError(-1, e.message)
            }
        }
    }

    /**
     * Returns success only when the error is null and the data is present. An error with code 5
     * keeps code 5 and its message. A null error with null data falls back to code -1 with a null
     * message.
     */
    private fun <T> toProfileResult(
        networkResult: NetflixResult<List<SocialPlayer>>,
        toResult: (List<Profile>) -> T
    ): NetflixResult<T> {
        val data = networkResult.data
        if (networkResult.error == null && data != null) {
            // Each SocialPlayer becomes a Profile from its id and label, in the same order.
            return NetflixResult.withData(toResult(data.map { player -> Profile(player.id, player.label) }))
        }
        return NetflixResult.withError(networkResult.error?.code ?: -1, networkResult.error?.message)
    }

    // Hands the locally stored social entries of the current player to metrics and logging
    private suspend fun reportLocalEntries() {
        // Moves the database read onto IO. Returning from withContext quietly skips reporting when
        // no profile guid or player id is set, without failing the caller.
        withContext(Dispatchers.IO) {
            val currentProfileGuid = agent.getCurrentProfileGuid() ?: return@withContext
            val currentPlayerId = agent.getCurrentPlayerId() ?: return@withContext
            // Entries are read per player id, while the metric is keyed by the profile guid, so
            // both are needed.
            val allEntriesLocal = service.getSocialDbService().getAllEntries(currentPlayerId)
            metric.onLocalEntriesLoaded(currentProfileGuid, allEntriesLocal)
            // The fixed source label marks these log lines as coming from this service.
            SocialUtil.logPlayerEntries(allEntriesLocal, currentPlayerId, "socialServiceImpl")
        }
    }

}
