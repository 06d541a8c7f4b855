/*
 * Runs the current platform game query and returns its result; dataAssertNoErrors throws on errors
 * or missing data, so only a null field yields null.
 */
package com.netflix.nfgsdk.internal.queries

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery

internal class SystemMetricsReader(
    private val client: GraphQLClient,
) {
    suspend fun readMetrics(): NgpCurrentPlatformGameQuery.NgpCurrentPlatformGame? {
        val operation = NgpCurrentPlatformGameQuery()
        return client
            .execute(operation)
            .dataAssertNoErrors
            .ngpCurrentPlatformGame
    }
}
