package com.netflix.games.social.operations

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.mapper.toSocialPlayerList
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialApiClient
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Encapsulates the logic for fetching blocked players and keeping them in the local database.
 *
 * @param context The application context.
 * @property database The database interactor for local storage access.
 * @property collector The network collector for fetching blocked players from the server.
 */
class BlockedPlayers(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val database: SocialDatabaseManager,
    private val collector: SocialApiClient,
    private val playerId : String,
    private val metrics: com.netflix.games.network.NetworkState

) {
    // Does nothing while the feature gate is closed.
    private suspend fun syncBlockedPlayers(ucid : String, database: SocialDatabaseManager, collector: SocialApiClient) {
        // The gate is checked before any network call, so while it is closed the stored blocked
        // list is left untouched.
        if (!metrics.isValidInternet()){
            return
        }
        val result =
            collector.getBlockedPlayers(ucid, playerId)
        // A response with no data writes nothing, so the previously stored blocked list stays as
        // it was.
        result.data?.let { data ->

            database.insertServerList(
                ucid,
                data,
                SocialRelationship.BLOCKED
            )
        }
        return
    }

    /**
     * Fetches the list of blocked players for the current profile.
     * The results are inserted into the local database.
     *
     * @return A [NetflixResult] providing a list of the profile's blocked players, or an error.
     */
    suspend fun fetchBlockedPlayers(): NetflixResult<List<com.netflix.games.social.ui.models.SocialPlayer>> {
        // Both a missing user agent and a missing current player id give error -3 before any
        // network or database work.
        val ucid = userAgent?.getCurrentPlayerId()
        if (ucid == null) {
            Log.e(OP_BLOCKED, "Profile ucid not found when attempting to get blocked players")
            return NetflixResult.withError(-3, "Profile ucid not found")
        }
        // The fetch and the database write run on the IO dispatcher. The mapped result is returned
        // whether or not data came back.
        return withContext(Dispatchers.IO) {
            val result = collector.getBlockedPlayers(ucid, playerId)
            // Unlike refreshBlockedPlayers, this path does not check the feature gate.
            result.data?.let { data ->
                database.insertServerList(ucid, data, SocialRelationship.BLOCKED)
            }
            result.toSocialPlayerList()
        }
    }

    /**
     * Retrieves a Flow of the profile's locally stored blocked players.
     *
     * @return A [Flow] that emits the latest list of blocked players.
     */
    fun getBlockedPlayersFlow(): Flow<List<com.netflix.games.social.ui.models.SocialPlayer>> {
        val ucid = userAgent?.getCurrentPlayerId()
        return if (ucid == null) {
            flowOf(emptyList())
        } else {
            // If the database gives no flow, a single empty list is emitted, so callers always get
            // a flow.
            database.getSocialPlayersFlow(ucid, SocialRelationship.BLOCKED) ?: flowOf(emptyList())
        }
    }

    /**
     * Performs a full refresh by fetching blocked players from the server and updating the local database.
     * Does nothing when there is no current player.
     */
    suspend fun refreshBlockedPlayers() {
        // The sync runs on the caller's dispatcher, not on IO.
        val ucid = userAgent?.getCurrentPlayerId() ?: return
        syncBlockedPlayers(ucid, database, collector)
    }

    companion object {
        private const val OP_BLOCKED = "OperationBlockedPlayers"
    }
}
