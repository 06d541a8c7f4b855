package com.netflix.games.social.db

import com.netflix.games.social.PresenceStatus

/**
 * The writes that real-time (NRTS) events make to the social store (SocialDatabaseManager); each
 * gives the updated entry, or null when the player is not stored or nothing applied.
 */
interface SocialDatabaseEventsApi {
    suspend fun updateOnNrtsPresenceEvent(
        profileUcid: String,
        ucid: String,
        presenceStatus: PresenceStatus,
        updatedAt: Long,
        gameId: Int?,
    ): SocialPlayerEntry?

    suspend fun updateOnNrtsRelationEvent(
        profileUcid: String,
        ucid: String,
        newRelationship: SocialRelationship,
    ): SocialPlayerEntry?
}
