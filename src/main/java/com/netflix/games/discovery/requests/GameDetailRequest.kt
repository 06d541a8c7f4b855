/*
 * Fetches detail page data for one game by id. fetch builds the query from the id and four image
 * settings, runs it through the GraphQL client under the optional request id, and returns the
 * first game in the response.
 */
package com.netflix.games.discovery.requests

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.impl.ImageRequestFactory as PinotRequestConfig

/**
 * Fetch detail information about a game
 */
class GameDetailRequest(
    private val gameId: Int,
    private val requestId: String?,
    private val client: GraphQLClient,
    private val config: PinotRequestConfig
) {
    suspend fun fetch(): PinotGameDetailPageQuery.Game {
        val query = PinotGameDetailPageQuery(
            gameId,
            config.appIcon(),
            config.gameBillboard(),
            config.billboard(),
            config.sdpImage(),
        )

        val response = client.execute(query, requestId)
        // Null data, a null games list and an empty list all end in ApolloException. Any games
        // after the first are ignored.
        return response.data
            ?.games
            ?.firstOrNull()
            ?: throw ApolloException("No data found in response")
    }

    companion object : LogTag("RequestPinotGameDetailPage")
}
