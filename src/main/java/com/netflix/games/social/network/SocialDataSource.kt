/*
 * Implements SocialApiClient by forwarding each call to a freshly built request object that does
 * the GraphQL work. A GraphQLClient must be supplied through setClient before any call. Until then
 * every method returns an error result with code -2 and a null message, without touching the
 * network. The client field is the only shared state, and each request object is created per call
 * and dropped once its result is returned.
 */
package com.netflix.games.social.network

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery as SocialListQuery
import com.netflix.games.social.network.MetricsFetcher as SocialListRequest
import com.netflix.games.social.network.PresenceRequest as PlayerProfileRequest
import com.netflix.games.social.network.IncomingInvitesRequest
import com.netflix.games.social.network.RelationshipFetcher as RelatedPlayersRequest
import com.netflix.games.social.network.SuggestionFetcher as ConnectionsRequest
import com.netflix.games.social.network.FriendListRequest as PlayerSearchRequest
import com.netflix.games.social.network.BlockedPlayersRequest
import com.netflix.games.social.network.AcknowledgeIncomingInvitesRequest
import com.netflix.games.social.network.AcknowledgeOutgoingInvitesRequest

internal class SocialDataSource : SocialApiClient {
    /**
     * Set at most once; null means the source has not been configured yet.
     */
    private var client: GraphQLClient? = null

    /**
     * Only the first client is kept. Later calls are ignored, so this method cannot swap in a
     * replacement client.
     */
    override fun setClient(client: GraphQLClient) {
        if (this.client == null) {
            this.client = client
        }
    }

    override suspend fun fetchSocialList(): NetflixResult<List<SocialListQuery.IdScope?>> {
        // Copied into a local val because a mutable property cannot be smart-cast to non-null; the
        // Elvis returns early with -2 when no client is set.
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return SocialListRequest(internalClient).fetchMetrics()
    }

    override suspend fun getFriends(displayName: String, deviceDisplayName: String): NetflixResult<PresenceRecord> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        // Both names are passed straight through to the presence request; nothing here checks
        // them.
        return PlayerProfileRequest(internalClient, displayName, deviceDisplayName).fetchPresence()
    }

    override suspend fun getIncomingInvites(playerId: String): NetflixResult<List<PresenceRecord>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return IncomingInvitesRequest(internalClient, playerId).getRecords()
    }

    override suspend fun requestOutgoingInvites(playerId: String): NetflixResult<List<PresenceRecord>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return RelatedPlayersRequest(internalClient, playerId).fetchRecords()
    }

    override suspend fun requestSuggestedFriends(playerId: String): NetflixResult<List<PresenceRecord>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return ConnectionsRequest(internalClient, playerId).fetchSuggestions()
    }

    override suspend fun requestFriends(playerId: String, deviceDisplayName: String, sessionId: String): NetflixResult<List<PresenceRecord>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        // All three strings are forwarded unchanged, in the same order they were received.
        return PlayerSearchRequest(internalClient, playerId, deviceDisplayName, sessionId).fetchList()
    }

    override suspend fun getBlockedPlayers(playerId: String, deviceDisplayName: String): NetflixResult<List<PresenceRecord>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return BlockedPlayersRequest(internalClient, playerId, deviceDisplayName).fetchSnapshot()
    }

    override suspend fun acknowledgeIncomingInvites(loadSrc: List<SocialPlayerEntry>): NetflixResult<List<SocialPlayerEntry>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        // Unlike the presence calls, this returns the request's list of SocialPlayerEntry values
        // rather than presence records.
        return AcknowledgeIncomingInvitesRequest(internalClient, loadSrc).fetch()
    }

    override suspend fun acknowledgeOutgoingInvites(loadSrc: List<SocialPlayerEntry>): NetflixResult<List<SocialPlayerEntry>> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        return AcknowledgeOutgoingInvitesRequest(internalClient, loadSrc).sendRequest()
    }

    override suspend fun getPlayerByHandle(playerId: String, deviceId: String): NetflixResult<PresenceRecord> {
        val internalClient = client ?: return NetflixResult.withError(-2, null)
        // deviceId is handed to LatestDiffFetcher as its session id, which goes into the query
        // input. playerId is only copied into the returned record.
        return LatestDiffFetcher(internalClient, playerId, deviceId).fetch()
    }
}
