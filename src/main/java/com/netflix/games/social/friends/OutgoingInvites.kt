/*
 * Refreshes the current player's outgoing invites in the local social database. refresh looks up
 * the player id and passes it to storeOutgoingInvites, which requests the invites from the server
 * and stores any returned data under SocialRelationship.OUTGOING_INVITE.
 */
package com.netflix.games.social.friends

import android.content.Context
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialApiClient
import com.netflix.mediaclient.service.user.UserAgent

class OutgoingInvites(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val metricsCollector: SocialApiClient,
    private val metricsValidator: com.netflix.games.network.NetworkState
) {
    suspend fun refresh() {
        // With no user agent or no player id, nothing is fetched or stored.
        val playerId = userAgent?.getCurrentPlayerId() ?: return
        storeOutgoingInvites(playerId, databaseManager, metricsCollector)
    }

    private suspend fun storeOutgoingInvites(
        myPlayerId: String,
        databaseManager: SocialDatabaseManager,
        metricsCollector: SocialApiClient
    ) {
        // Skip the server fetch when syncing is not allowed
        if (!metricsValidator.isValidInternet()) return
        val result = metricsCollector.requestOutgoingInvites(
            myPlayerId
        )
        // Stored only when data is non-null; the caller gets no result either way.
        val data = result.data
        if (data != null){
            databaseManager.insertServerList(
                myPlayerId,
                data,
                SocialRelationship.OUTGOING_INVITE
            )
        }
    }

    companion object {
    }
}
