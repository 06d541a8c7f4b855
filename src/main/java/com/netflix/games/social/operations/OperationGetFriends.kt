/*
 * Fetches the current player's friends from the social API on the IO dispatcher, saves any
 * returned entry to the local social database, and returns it mapped for the UI. With no player id
 * it returns an error result and skips both network and database.
 */
package com.netflix.games.social.operations

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.mapper.toSocialPlayer
import com.netflix.games.social.network.SocialApiClient
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OperationGetFriends(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val metricsCollector: SocialApiClient,
) {

    /**
     * The fallback runs when userAgent or its current player id is null, returning error code -3.
     */
    suspend fun getFriends(updateTime: String): NetflixResult<SocialPlayer> = userAgent?.getCurrentPlayerId()?.let { uid ->
        return@let withContext(Dispatchers.IO) {
            val result = metricsCollector.getFriends(uid, updateTime)
            // Store the fetched entry locally before mapping it for the UI
            result.data?.let { player ->
                databaseManager.insertServerEntry(player)
            }
            // Mapping runs even when data is null, so a failed API result still reaches the
            // caller.
            result.toSocialPlayer()
        }
    } ?: run {
        Log.e("OperationGetIncomingInvites", "Profile ucid not found when attempting to get my friends")
        NetflixResult.withError(-3, "Profile ucid not found")
    }
}
