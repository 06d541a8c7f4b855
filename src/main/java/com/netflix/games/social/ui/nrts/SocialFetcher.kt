package com.netflix.games.social.ui.nrts

import com.netflix.games.NetflixResult
import com.netflix.games.social.ui.models.SocialPlayer

/**
 * What the NRTS event handler asks of the social agent when a local update is not enough: the
 * player an event names, fetched and stored again, and the blocked players and incoming invites
 * refreshed from the server.
 */
interface SocialFetcher {
    suspend fun fetchPlayer(playerId: String): NetflixResult<SocialPlayer>

    suspend fun refreshRelationships()

    suspend fun refreshInvites()
}
