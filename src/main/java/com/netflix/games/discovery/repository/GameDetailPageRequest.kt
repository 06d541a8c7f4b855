package com.netflix.games.discovery.repository

import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery as PinotPageQuery
import com.netflix.nfgsdk.internal.graphql.impl.ImageRequestFactory as QueryInputProvider

/**
 * Represents a request to retrieve game detail page pinot data.
 * The data is fetched from the server using Apollo.
 */
internal class GameDetailPageRequest(
    private val service: GraphQLClient,
    private val collector: QueryInputProvider,
) {
    companion object : LogTag("RequestPinotGameDetailPage") {
        private const val NO_DATA_FOUND = "No data found in response"
    }

    /**
     * Fetches the game detail page with pinot data from the server using Apollo.
     *
     * @return The page data
     */
    suspend fun fetch(): PinotPageQuery.Data {
        // The same default input is used on every call, and the collector passed in is not read
        // here.
        val defaultInput = QueryInputProvider.gameBillboardLarge()

        val query =
            PinotPageQuery(
                defaultInput,
            )

        // Only a null data object throws. Data whose fields are null is returned as is. No
        // experiment group is passed, unlike the section edge query.
        return service
            .execute(query)
            .data
            ?: throw com.apollographql.apollo3.exception.ApolloException(NO_DATA_FOUND)
    }
}
