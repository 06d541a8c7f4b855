/*
 * Runs AuthorizationCodeFetcher.fetchAuthorizationCode against a GraphQLClient that parses a fixed
 * JSON answer with the operation's adapter. Every status code the fetcher passes to the listener's
 * onError is recorded. The result carries either data holding the code or an error holding a code.
 */
package com.netflix.nfgsdk.internal.auth

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.player.access.NetflixEventListener
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The player authorization code is read from the vend answer; each failure is reported once with its code. */
class AuthorizationCodeFetcherTest {
    /** A server that answers with [answer], read by the operation's own adapter; null is a network failure. */
    private class Server(private val answer: String?) : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            answer ?: throw ApolloNetworkException("offline")
            return ApolloResponse(operation, operation.adapter().fromJson(jsonReader(answer), CustomScalarAdapters.Empty), null)
        }
    }

    /**
     * Status codes in the order onError received them, one entry per reported failure.
     */
    private val reported = mutableListOf<Int>()
    private val listener = object : NetflixEventListener {
        override fun onError(statusCode: Int, sdkErrorMsg: String?) {
            reported.add(statusCode)
        }
    }

    /**
     * Blocks on the suspend call so the test can read the result directly.
     */
    private fun fetch(answer: String?) = runBlocking { AuthorizationCodeFetcher(Server(answer), listener).fetchAuthorizationCode() }

    @Test
    fun theCodeIsReadAndFailuresAreReported() {
        // The __typename picks the member of the answer: the Success type carries the code, read
        // back as c-1, and nothing is reported.
        val ok = fetch("""{"ngpVendPlayerAuthorizationCode":{"__typename":"NGPVendPlayerAuthorizationCodeSuccess","code":"c-1"}}""")
        assertEquals("c-1", ok.data)
        assertEquals(emptyList<Int>(), reported)

        val denied = fetch("""{"ngpVendPlayerAuthorizationCode":{"__typename":"NGPVendPlayerAuthorizationCodeError","description":"no"}}""")
        // An Error member becomes code -1 and a network exception becomes code -7. Each is
        // reported once, in the same order as the fetches.
        assertEquals(-1, denied.error!!.code)
        assertEquals(-7, fetch(null).error!!.code)
        assertEquals(listOf(-1, -7), reported)
    }
}
