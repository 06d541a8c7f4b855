/*
 * Runs the localized logo query through the GraphQL client and returns the artwork URL of the
 * first global asset as the key.
 */
package com.netflix.nfgsdk.internal.queries

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery

internal class MetricsKeyFetcher(
    private val client: GraphQLClient,
) {
    suspend fun fetchKey(): String? {
        val operation = LocalizedNetflixGamesLogoQuery()
        return try {
            // Null comes back when data, globalAssets or the first asset's artwork are missing.
            client.execute(operation)
                .data
                ?.globalAssets
                ?.firstOrNull()
                ?.artwork
                ?.url
        } catch (e: ApolloException) {
            // An ApolloException gives the same null as missing data, so callers cannot tell a
            // failed request from an absent URL.
            null
        }
    }
}
