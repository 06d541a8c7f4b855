package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphqlClient
import com.netflix.nfgsdk.internal.graphql.data.MetricReadOperation
import com.netflix.nfgsdk.internal.graphql.data.type.InputKind
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSource

class MetricReader(
    private val metric: GraphqlClient,
    private val memberId: String,
) {

    suspend fun fetchMetrics(): NetflixResult<SocialOperationResult> {
        return try {
            val source = LoggingSource(memberId)
            val query = MetricReadOperation(source)
            val response = metric.execute(query)
            // dataAssertNoErrors throws on GraphQL errors, which the catch handles. A null payload
            // returns -1 without reaching SystemMetricsCollector.
            val content = response.dataAssertNoErrors.payload
                ?: return NetflixResult.withError(
                    -1,
                    "Empty response from server"
                )

            // The payload is a union; dispatch on the concrete member's type name.
            when (content.__typename) {
                LoggingSchema.type.name -> {
                    // The success member's id is the value handed back. If it is null, the call
                    // fails with -1.
                    val loggables = content.onLoggingSchema?.id
                        ?: return SystemMetricsCollector.failure(
                            -1,
                            "Null friends id response from server"
                        )
                    SystemMetricsCollector.success(
                        loggables
                    )
                }

                InputKind.type.name -> {
                    SystemMetricsCollector.failure(-6101, content.onInputKind?.message)
                }

                JsonSerializer.type.name -> {
                    SystemMetricsCollector.failure(-6107, content.onJsonSerializer?.message)
                }

                else -> {
                    // This reuses -6107 from the JsonSerializer branch, so the code alone does not
                    // tell an unrecognised type from that error.
                    SystemMetricsCollector.failure(-6107, "unknown error response from server")
                }
            }
        } catch (e: ApolloException) {
            // Network failures give -7, and any other Apollo failure gives -1.
            NetflixResult.withError(
                when (e) {
                    is ApolloNetworkException -> -7
                    else -> -1
                },
                e.localizedMessage
            )
        }
    }
}
