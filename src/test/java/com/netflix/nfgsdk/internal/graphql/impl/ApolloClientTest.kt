/*
 * Drives the SDK's Apollo client against an in-memory HTTP engine, then checks both directions of
 * one call. The client must send the operation as a POST whose JSON body carries operationName,
 * variables and a persisted-query id but no query text. It must read the server's answer into
 * data, errors, an error code and a trace id. Failed statuses and an unknown persisted query must
 * surface as an `ApolloException`.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.nfgsdk.internal.graphql.client.config.ApolloConfig
import com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery
import com.netflix.nfgsdk.internal.graphql.impl.client.NetflixApolloClient
import com.netflix.nfgsdk.internal.graphql.impl.request.InterceptedResponseContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's GraphQL client: an operation goes out as a persisted-query POST, and the HTTP answer comes back as data and errors. */
@RunWith(RobolectricTestRunner::class)
class ApolloClientTest {
    /** The server's side of one call: keeps the request and answers with [status] and [answer]. */
    private class Server(private val status: Int, private val answer: String) : HttpEngine {
        /**
         * Null until the client calls `execute`; afterwards it holds the last request for the
         * assertions.
         */
        var request: HttpRequest? = null
        override suspend fun execute(request: HttpRequest): HttpResponse {
            this.request = request
            // Every answer carries the trace id header "t-42", whatever the request, so traceId()
            // can be checked against it.
            return HttpResponse(status, listOf(HttpHeader("x-netflix-traceid", "t-42")), Buffer().writeUtf8(answer))
        }
        override fun dispose() {}
    }

    /**
     * Each call builds a fresh client bound to the given server, so one test's server never serves
     * another call.
     */
    private fun client(server: Server) = NetflixApolloClient(object : ApolloConfig {
        override fun getHttpEngine(): HttpEngine = server
        override fun getBaseUrl(): String = ENDPOINT
        override fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO
    }).apolloClient

    @Test
    fun anAnswerWithDataAndErrorsIsReadIntoTheResponse() {
        // A 200 answer that holds both data and an error list, to check that neither one hides the
        // other.
        val server = Server(200, """{"data":{"ngpPlayer_savePreferredLanguage":{"__typename":"NGPPlayer_SavePreferredLanguageSuccess",""" +
            """"preferredLanguageForGame":"fr-CA"}},"errors":[{"message":"denied","path":["x"],"extensions":{"errorType":"PERMISSION_DENIED"}}]}""")

        val response = runBlocking { client(server).mutation(SavePreferredLanguageQuery("fr-CA")).execute() }

        assertEquals("fr-CA", response.data!!.ngpPlayer_savePreferredLanguage!!.onSavePreferredLanguageSuccess!!.preferredLanguageForGame)
        assertEquals("denied", response.errors!!.single().message)
        assertTrue(response.hasPermissionDenied())
        // The PERMISSION_DENIED errorType in the error's extensions maps to error code -3.
        assertEquals(-3, response.errorCode())
        assertEquals("t-42", response.traceId())
        assertNotNull(response.executionContext[InterceptedResponseContext])

        val request = server.request!!
        assertEquals(HttpMethod.Post, request.method)
        assertEquals(ENDPOINT, request.url)
        // The request body is copied into a buffer and parsed, so fields are checked regardless of
        // key order.
        val body = JSONObject(Buffer().also { request.body!!.writeTo(it) }.readUtf8())
        assertEquals("SavePreferredLanguage", body.getString("operationName"))
        assertEquals("fr-CA", body.getJSONObject("variables").getString("preferredLanguage"))
        // Only the id of the persisted query is sent; the next assertion confirms the query text
        // is left out.
        assertEquals(SavePreferredLanguageQuery("fr-CA").id(), body.getJSONObject("extensions").getJSONObject("persistedQuery").getString("id"))
        assertFalse(body.has("query"))
    }

    @Test
    fun anAnswerWithoutErrorsHasNoErrorCodeAndOneWithoutDataHasMinusOne() {
        val ok = runBlocking {
            client(Server(200, """{"data":{"ngpPlayer_savePreferredLanguage":null}}""")).mutation(SavePreferredLanguageQuery("fr")).execute()
        }
        // With no errors the code is null, even though the data field itself is null.
        assertEquals(null, ok.errorCode())
        val empty = runBlocking {
            client(Server(200, """{"errors":[{"message":"boom"}]}""")).mutation(SavePreferredLanguageQuery("fr")).execute()
        }
        assertEquals(null, empty.data)
        // Errors with no data yield -1, not the -3 given for a permission error.
        assertEquals(-1, empty.errorCode())
    }

    @Test
    fun anUnknownPersistedQueryOrAFailedStatusIsThrown() {
        // The two failure kinds are a 200 whose error names a missing persisted query and a plain
        // 503; each must throw.
        for (server in listOf(Server(200, """{"errors":[{"message":"PersistedQueryNotFound"}]}"""), Server(503, "busy"))) {
            try {
                runBlocking { client(server).mutation(SavePreferredLanguageQuery("fr")).execute() }
                // `fail` throws an AssertionError, which the ApolloException catch below does not
                // swallow.
                fail("no exception")
            } catch (e: ApolloException) {
            }
        }
    }

    companion object {
        /**
         * The .invalid top-level domain never resolves, so no real network is touched.
         */
        private const val ENDPOINT = "https://graphql.endpoint.invalid/graphql"
    }
}
