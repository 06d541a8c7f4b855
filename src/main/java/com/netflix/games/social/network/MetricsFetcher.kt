/*
 * Runs the privacy-setting query through the GraphQL client and returns the list of id scopes, or
 * an error result. fetchMetrics makes one request. When there is a thrown exception or an empty
 * response, errorResult turns it into an error code, and it reads GraphQL errors only when a
 * response exists.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery as MetricsQuery

class MetricsFetcher(
    private val api: GraphQLClient
) {
    @JvmField
    var query: MetricsQuery = MetricsQuery()

    public suspend fun fetchMetrics(): NetflixResult<List<MetricsQuery.IdScope?>> {
        val response = try {
            api.execute(query)
        } catch(e: ApolloException) {
            return errorResult(e, null)
        }

        return try {
            // dataAssertNoErrors throws ApolloException when the response holds errors or no data,
            // and the catch below then passes the response so its errors set the code. A null
            // anywhere in privacySettings, settings or scopes returns -1 at once.
            NetflixResult.withData(response.dataAssertNoErrors.privacySettings?.settings?.scopes ?:
            return NetflixResult.withError(-1, "Empty response from server")
            )
        } catch(e: ApolloException) {
            errorResult(e, response)
        }
    }

    // GraphQL errors in the response override the code and message taken from the exception.
    private fun <T> errorResult(e: ApolloException, response: ApolloResponse<*>?): NetflixResult<T> {
        var code = if(e is ApolloNetworkException) -7 else -1
        var msg: String? = e.localizedMessage
        val errors = response?.errors
        if(!errors.isNullOrEmpty()) {
            val reason = errors[0].a()?.get("reason")
            // -2001: the request exceeded the server's size limit
            code = if(reason == "INPUT_EXCEEDED_SIZE_LIMIT") -2001 else -7
            msg = errors[0].message
        }
        return NetflixResult.withError<T>(code, msg)
    }
}
