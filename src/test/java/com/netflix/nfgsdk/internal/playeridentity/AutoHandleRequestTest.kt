/*
 * Calls AutoHandleRequest.execute through a Proxy UserAgent whose GraphQL client behaves as each
 * test sets it up. The client can throw a network exception, return no data, or decode the given
 * JSON with the operation's own adapter, always alongside the given error list. Each case then
 * checks how the request maps that answer to a PlayerIdentityStatus, a handle and a wait.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.playeridentity.network.AutoHandleRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A suggested game handle: the server's suggestion, or why there is none. */
@RunWith(RobolectricTestRunner::class)
class AutoHandleRequestTest {
    /** A player whose server answers the suggestion with [json] and [errors], or fails to answer when [json] is null. */
    private fun player(json: String?, errors: List<Error>? = null): UserAgent {
        val server = object : GraphQLClient {
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
                // A null json means the server was never reached.
                json ?: throw ApolloNetworkException("no connection")
                // An empty json gives a response with no data, so the errors alone decide the
                // status.
                val data = if (json.isEmpty()) null else operation.adapter().fromJson(jsonReader(json), CustomScalarAdapters.Empty)
                // The error list reaches the request unchanged; empty json plus errors stands for
                // a failed GraphQL call.
                return ApolloResponse(operation, data, errors)
            }
        }
        return Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            if (method.name == "getGraphQLClient") server else throw UnsupportedOperationException(method.name)
        } as UserAgent
    }

    /**
     * The boolean and the request id are fixed, so every test issues the same request.
     */
    private fun suggest(agent: UserAgent) = runBlocking { AutoHandleRequest(agent, false, "request-1").execute() }

    @Test
    fun theSuggestedHandleComesBackWithItsWait() {
        val answer = suggest(player("{\"ngpPlayer_suggestHandle\":{\"__typename\":\"NGPPlayer_SuggestedHandle\",\"handle\":\"Blue Fox\",\"nextAvailableAfterMillis\":3000}}"))
        // Response is compared whole, so the status, the handle and the 3000 millis wait must all
        // be carried over.
        assertEquals(AutoHandleRequest.Response(PlayerIdentityStatus.Ok, "Blue Fox", 3000), answer)
    }

    @Test
    fun noAnswerIsANetworkErrorAndAnUnavailableErrorMeansNoMoreHandles() {
        assertEquals(PlayerIdentityStatus.NetworkError, suggest(player(null)).status)
        // The errorType extension UNAVAILABLE turns an error into NoMoreSuggestHandlesError; an
        // error without it, as on the next line, becomes ServerInternalError.
        val unavailable = Error("no handles left", extensions = mapOf("errorType" to "UNAVAILABLE"))
        assertEquals(PlayerIdentityStatus.NoMoreSuggestHandlesError, suggest(player("", listOf(unavailable))).status)
        assertEquals(PlayerIdentityStatus.ServerInternalError, suggest(player("", listOf(Error("boom")))).status)
    }
}
