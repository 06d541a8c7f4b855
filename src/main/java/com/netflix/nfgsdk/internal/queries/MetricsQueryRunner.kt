/*
 * Sends the given metrics parameter as the input of the SDK config query through the GraphQL
 * client and returns the config it gets back.
 */
package com.netflix.nfgsdk.internal.queries

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as MetricsQuery
import com.netflix.nfgsdk.internal.graphql.data.type.MetricsQueryParameter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationSelected

internal class MetricsQueryRunner(
    private val input: MetricsQueryParameter,
    private val client: GraphQLClient,
) {
    suspend fun run(): MetricsQuery.NgpSdkConfig? {
        val operation = MetricsQuery(input = SocialNotificationSelected(Optional.a.a(input)))
        // dataAssertNoErrors throws on GraphQL errors or missing data, so failures reach the
        // caller as exceptions rather than null.
        return (client.execute(operation)).dataAssertNoErrors.ngpSdkConfig
    }
}
