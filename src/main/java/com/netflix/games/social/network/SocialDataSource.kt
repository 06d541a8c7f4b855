package com.netflix.games.social.network

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.SocialListQuery

/**
 * Every call returns error -2 with a null message until setClient has run. Each call builds a
 * fresh request object on the stored client.
 */
internal class SocialDataSource : SocialApi {
    private var client: GraphQLClient? = null

    /**
     * Only the first client is kept and later calls are ignored, so the client cannot be swapped
     * once set.
     */
    override fun setClient(client: GraphQLClient) {
        if (this.client == null) {
            this.client = client
        }
    }

    override suspend fun fetchSocialList(): NetflixResult<List<SocialListQuery.Item>> {
        // Copied to a local because the property is a var and cannot be smart-cast after the null
        // check.
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return SocialListRequest(internalClient).fetch()
    }

    override suspend fun fetchPlayerProfile(displayName: String, deviceDisplayName: String): NetflixResult<PresenceRecord> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return PlayerProfileRequest(internalClient, displayName, deviceDisplayName).fetch()
    }

    override suspend fun fetchPlayers(playerId: String): NetflixResult<List<PresenceRecord>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return PlayersRequest(internalClient, playerId).fetch()
    }

    override suspend fun fetchRelatedPlayers(playerId: String): NetflixResult<List<PresenceRecord>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return RelatedPlayersRequest(internalClient, playerId).fetch()
    }

    override suspend fun fetchConnections(playerId: String): NetflixResult<List<PresenceRecord>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return ConnectionsRequest(internalClient, playerId).fetch()
    }

    override suspend fun searchPlayers(playerId: String, deviceDisplayName: String, sessionId: String): NetflixResult<List<PresenceRecord>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return PlayerSearchRequest(internalClient, playerId, deviceDisplayName, sessionId).fetch()
    }

    override suspend fun lookupPlayers(playerId: String, deviceDisplayName: String): NetflixResult<List<PresenceRecord>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return PlayerLookupRequest(internalClient, playerId, deviceDisplayName).fetch()
    }

    override suspend fun refreshPlayerEntries(loadSrc: List<SocialPlayerEntry>): NetflixResult<List<SocialPlayerEntry>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return PlayerEntriesRefreshRequest(internalClient, loadSrc).fetch()
    }

    override suspend fun loadPlayerEntries(loadSrc: List<SocialPlayerEntry>): NetflixResult<List<SocialPlayerEntry>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return PlayerEntriesLoadRequest(internalClient, loadSrc).fetch()
    }

    override suspend fun fetchPlayer(playerId: String, deviceId: String): NetflixResult<PresenceRecord> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        // deviceId fills the sessionId parameter of LatestDiffFetcher, which is what its query is
        // built from.
        return LatestDiffFetcher(internalClient, playerId, deviceId).fetch()
    }
}
