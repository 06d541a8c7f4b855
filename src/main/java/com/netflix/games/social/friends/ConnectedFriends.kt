/*
 * Keeps the current player's connected friends in the local social database in step with the
 * server and exposes them. refreshMetrics and fetchFriends both call requestFriends and write any
 * returned data through insertServerList under SocialRelationship.CONNECTED. refreshMetrics does
 * this only when metricsValidator reports valid internet and returns nothing. fetchFriends runs on
 * the IO dispatcher and also returns the server result mapped to SocialPlayer objects. friendsFlow
 * reads the stored CONNECTED rows back for the current player id.
 */
package com.netflix.games.social.friends

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.mapper.toSocialPlayerList
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialApiClient
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ConnectedFriends(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val metricsCollector: SocialApiClient,
    private val metricTag: String,
    private val metricsValidator: com.netflix.games.network.NetworkState
) {
    suspend fun refreshMetrics() {
        // Both ids are needed for the request; with no user agent or either id missing, the
        // refresh silently does nothing.
        val myPlayerId = userAgent?.getCurrentPlayerId() ?: return
        val myProfileGuid = userAgent.getCurrentProfileGuid() ?: return

        storeConnectedFriends(
            profileGuid = myProfileGuid,
            playerId = myPlayerId,
            databaseManager = databaseManager,
            metricsCollector = metricsCollector,
            metricTag = metricTag
        )
    }

    suspend fun fetchFriends(): NetflixResult<List<SocialPlayer>> {
        val myPlayerId = userAgent?.getCurrentPlayerId()
        val myProfileGuid = userAgent?.getCurrentProfileGuid()
        // Unlike refreshMetrics, a missing id is logged and returned as an error result with code
        // -3 instead of being skipped.
        if (myPlayerId == null || myProfileGuid == null) {
            Log.e(
                "OperationGetIncomingInvites",
                "Profile ucid not found when attempting to get my friends"
            )
            return NetflixResult.withError(-3, "Profile ucid not found")
        }

        return withContext(Dispatchers.IO) {
            val result = metricsCollector.requestFriends(
                myProfileGuid,
                myPlayerId,
                metricTag
            )

            // The database is written only when the server returned data, but the result is mapped
            // and returned either way.
            val data = result.data
            if (data != null) {
                databaseManager.insertServerList(myPlayerId, data, SocialRelationship.CONNECTED)
            }
            result.toSocialPlayerList()
        }
    }

    private suspend fun storeConnectedFriends(
        profileGuid: String,
        playerId: String,
        databaseManager: SocialDatabaseManager,
        metricsCollector: SocialApiClient,
        metricTag: String
    ) {
        // Skip the server fetch when syncing is not allowed
        if (!metricsValidator.isValidInternet()) return
        val result = metricsCollector.requestFriends(
            profileGuid,
            playerId,
            metricTag
        )

        // Null data leaves the stored CONNECTED list untouched.
        val data = result.data
        if (data != null) {
            databaseManager.insertServerList(playerId, data, SocialRelationship.CONNECTED)
        }
    }

    val friendsFlow: Flow<List<SocialPlayer>>
        get() {
            // The player id is read on each access, so a flow obtained earlier stays tied to the
            // player current at that time; with no player it emits a single empty list.
            val playerId = userAgent?.getCurrentPlayerId()
            return if (playerId != null) {
                databaseManager.getSocialPlayersFlow(
                    playerId,
                    SocialRelationship.CONNECTED
                )
            } else {
                flowOf(emptyList())
            }
        }
}
