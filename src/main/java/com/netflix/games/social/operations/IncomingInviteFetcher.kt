package com.netflix.games.social.operations

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.mapper.toSocialPlayer
import com.netflix.games.social.network.SocialApiClient
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles fetching players for incoming friend invites from the server.
 *
 * @param context The application context.
 * @property database The database interactor for local storage access.
 * @property collector The network collector for fetching players from the server.
 */
class IncomingInviteFetcher(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val database: SocialDatabaseManager,
    private val collector: SocialApiClient,
    private val metrics: com.netflix.games.network.NetworkState

) {

    /**
     * Fetches the player with the given handle.
     * The result is inserted into the local database if found.
     *
     * @param handle The handle of the player to fetch.
     * @return A [NetflixResult] providing the fetched player, or an error.
     */
    suspend fun getPlayerByHandle(handle: String): NetflixResult<com.netflix.games.social.ui.models.SocialPlayer> {
        // With no current player id, error -3 is returned without touching the network or the
        // database.
        val ucid = userAgent?.getCurrentPlayerId()
        if (ucid == null) {
            Log.e(OP_INCOMING_INVITES, "Profile ucid not found when attempting to get the player by handle")
            return NetflixResult.withError(-3, "Profile ucid not found")
        }
        // The lookup and the database insert both run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val result = collector.getPlayerByHandle(ucid, handle)
            // A player is stored only when the server returns one. A result without data is still
            // mapped and returned to the caller.
            result.data?.let { entry ->
                database.insertServerEntry(entry)
            }
            result.toSocialPlayer()
        }
    }

    companion object {
        private const val OP_INCOMING_INVITES = "OperationGetIncomingInvites"
    }
}
