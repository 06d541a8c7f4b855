/*
 * Fetches suggested friends for the current player, caches them in the local social database under
 * SocialRelationship.SUGGESTED and exposes the cached list as a flow. fetchSuggestedFriends writes
 * through insertServerList before returning the mapped server result, so collectors of
 * suggestedFriends for the same player id see the new rows.
 */
package com.netflix.games.social.friends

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

class SuggestedFriends(
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val metricsCollector: SocialApiClient,
    private val metricsValidator: com.netflix.games.network.NetworkState
) {

    suspend fun fetchSuggestedFriends(): NetflixResult<List<SocialPlayer>> {
        val myPlayerId = userAgent?.getCurrentPlayerId()
        // Only the player id is needed here; without it the failure is logged and an error result
        // with code -3 is returned.
        if (myPlayerId == null) {
            Log.e(
                "OperationGetSuggestedFriends",
                "Profile ucid not found when attempting to get suggested friends"
            )
            return NetflixResult.withError(-3, "Profile ucid not found")
        }

        // The request and the insert both run on the IO dispatcher; null data is not stored, but
        // the result is still mapped and returned.
        return withContext(Dispatchers.IO) {
            val result = metricsCollector.requestSuggestedFriends(
                myPlayerId
            )

            result.data?.let {
                databaseManager.insertServerList(
                    myPlayerId,
                    it,
                    SocialRelationship.SUGGESTED
                )
            }
            result.toSocialPlayerList()
        }
    }

    val suggestedFriends: Flow<List<SocialPlayer>>
        get() {
            // Read on each access; with no player id a flow of one empty list is returned.
            val playerId = userAgent?.getCurrentPlayerId()
            return if (playerId != null) {
                databaseManager.getSocialPlayersFlow(
                    playerId,
                    SocialRelationship.SUGGESTED
                )
            } else {
                flowOf(emptyList())
            }
        }

    companion object {
    }
}
