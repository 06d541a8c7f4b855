/*
 * Keeps the current player's incoming invites in the local social database, keyed by player id
 * under the INCOMING_INVITE relationship. Both the sync and the fetch write the server list there,
 * and observeIncomingInvites reads those same rows back as a Flow. A sync or fetch is therefore
 * what makes new invites reach observers. Only the sync path checks connectivity first, and only
 * the fetch also returns the mapped list to its caller.
 */
package com.netflix.games.social.operations

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkState
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.mapper.toSocialPlayerList
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialApiClient
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

internal class OperationGetIncomingInvites(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val metricsCollector: SocialApiClient,
    private val featureFlags: NetworkState,
) {
    suspend fun syncIncomingInvites() {
        // With no user agent or player id the sync silently does nothing, unlike
        // fetchIncomingInvites, which returns an error.
        userAgent?.getCurrentPlayerId()?.let { uid ->
            syncInvites(uid, databaseManager, metricsCollector)
        }
    }

    private suspend fun syncInvites(uid: String, manager: SocialDatabaseManager, collector: SocialApiClient) {
        // Without a validated internet connection, the network call is skipped and the stored
        // invite list keeps whatever it already held.
        if (!featureFlags.isValidInternet()) return

        val result = collector.getIncomingInvites(uid)
        result.data?.let {
            manager.insertServerList(uid, it, SocialRelationship.INCOMING_INVITE)
        }
    }

    /**
     * Without a player id this emits a single empty list rather than failing, so observers simply
     * see no invites.
     */
    fun observeIncomingInvites(): Flow<List<SocialPlayer>> = userAgent?.getCurrentPlayerId()
        ?.let { uid ->
            databaseManager.getSocialPlayersFlow(uid, SocialRelationship.INCOMING_INVITE)
        }
        ?: flowOf(emptyList())

    /**
     * The network call and the database write both run on the IO dispatcher, and a missing player
     * id yields error code -3.
     */
    suspend fun fetchIncomingInvites(): NetflixResult<List<SocialPlayer>> = userAgent?.getCurrentPlayerId()?.let { uid ->
        return@let withContext(Dispatchers.IO) {
            val result = metricsCollector.getIncomingInvites(uid)
            // Store the fetched invites locally before mapping them for the UI
            result.data?.let { invites ->
                databaseManager.insertServerList(uid, invites, SocialRelationship.INCOMING_INVITE)
            }
            result.toSocialPlayerList()
        }
    } ?: run {
        Log.e(TAG, "Profile ucid not found when attempting to get incoming invites")
        NetflixResult.withError(-3, "Profile ucid not found")
    }

    companion object {
        private const val TAG = "OperationGetIncomingInvites"
    }
}
