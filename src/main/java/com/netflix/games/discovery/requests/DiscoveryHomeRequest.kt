/*
 * Fetches the data for the games discovery home page with a single GraphQL query. The caller
 * supplies a tracking id, optional device and request ids, a client and an image config, then
 * calls fetch. fetch assembles the query, attaches section list capabilities to the tracking info
 * through the companion, and runs it through the client.
 */
package com.netflix.games.discovery.requests

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesDiscoveryHomeQuery
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementActionType
import com.netflix.nfgsdk.internal.graphql.data.type.GameTrackingInfo
import com.netflix.nfgsdk.internal.graphql.impl.ImageRequestFactory as PinotRequestConfig

/**
 * Fetch information to populate the home page of the games discovery experience
 */
class DiscoveryHomeRequest(
    private val trackingId: String,
    private val deviceId: String?,
    private val requestId: String?,
    private val client: GraphQLClient,
    private val config: PinotRequestConfig
) {
    suspend fun fetch(): PinotGamesDiscoveryHomeQuery.Data {
        val query = PinotGamesDiscoveryHomeQuery(
            trackingInfo(trackingId),
            deviceId,
            config.boxshot(),
            config.appIcon(),
        )

        val response = client.execute(query, requestId)
        // If the response has null data, fetch throws ApolloException, so callers get either data
        // or an error.
        return response.data
            ?: throw ApolloException("No data found in response")
    }

    companion object : LogTag("RequestPinotGamesDiscoveryHome") {
        /**
         * Wraps the tree from SectionListCapabilities.build() in two Optional.Present layers next
         * to the tracking id. The tree is rebuilt on every fetch.
         */
        private fun trackingInfo(trackingId: String): GameTrackingInfo {
            // Section list capabilities are sent along with the tracking id
            val capabilities = Optional.Present(AchievementActionType(Optional.Present(SectionListCapabilities.build())))
            return GameTrackingInfo(capabilities, trackingId)
        }
    }
}
