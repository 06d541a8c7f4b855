/*
 * Runs CheckHandleAvailabilityRequest for the handle Ann123 against a GraphQL client built as a
 * Proxy, which serves whichever of query or execute the request calls. The proxy records the
 * operation's variables as JSON in sent. It then passes the operation to the test's answer lambda,
 * which decodes canned JSON with data(), builds a response with errors only, or throws. A Proxy
 * UserAgent returns that client from getGraphQLClient and null for everything else. Results are
 * checked by status and by the alert fields the request extracts.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.CheckHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.data
import com.netflix.nfgsdk.internal.graphql.data.variables
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Handle check: the answer's type says whether the handle is free, an unavailable handle
 * brings its alert, and a failed check tells the network from the server.
 */
@RunWith(RobolectricTestRunner::class)
class CheckHandleAvailabilityRequestTest {
    /**
     * Variables JSON of every check, in order.
     */
    private val sent = mutableListOf<String>()

    /** Checks "Ann123" with a user agent whose GraphQL client answers as [answer] says. */
    private fun check(answer: (CheckHandleAvailabilityQuery) -> ApolloResponse<CheckHandleAvailabilityQuery.Data>): CheckHandleAvailabilityRequest.Result {
        val client = Proxy.newProxyInstance(GraphQLClient::class.java.classLoader, arrayOf(GraphQLClient::class.java)) { _, method, args ->
            if (method.name == "query" || method.name == "execute") {
                val operation = args[0] as CheckHandleAvailabilityQuery
                sent += variables(operation)
                // The lambda's value becomes the client call's result, and an exception it throws
                // leaves the call the same way, so a throwing lambda stands for a failed
                // transport.
                answer(operation)
            } else null
        }
        val agent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            if (method.name == "getGraphQLClient") client else null
        } as UserAgent
        // Each check builds a fresh client and user agent, so only sent carries over between
        // checks in one test.
        return runBlocking { CheckHandleAvailabilityRequest(agent, "Ann123").checkAvailability() }
    }

    /**
     * Wraps the decoded data in a response with no errors.
     */
    private fun answer(operation: CheckHandleAvailabilityQuery, json: String) = ApolloResponse(operation, data(operation, json), null)

    @Test
    fun theAnswersTypeSaysWhetherTheHandleIsFreeAndATakenOneBringsItsAlert() {
        // A node whose __typename is UPIHandleAvailable means the handle is free: status Ok and no
        // alert fields.
        val free = check { answer(it, """{"node":{"__typename":"UPIHandleAvailable"}}""") }
        assertEquals(CheckHandleAvailabilityRequest.Result(SetHandleStatus.Ok, null), free)
        // Checked before the second check adds its own entry.
        assertEquals("""{"handle":"Ann123"}""", sent.single())

        val taken = check {
            answer(it, """{"node":{"__typename":"UPIHandleUnavailable","alert":{"__typename":"Alert","title":{"__typename":"NGPLocalizedString","value":"Taken"},"errorCode":"-6302"}}}""")
        }
        assertEquals(SetHandleStatus.UnavailableError, taken.status)
        // The alert's errorCode comes out as fields.text, and its localized title's value as
        // fields.entry.fields.value.
        assertEquals("-6302", taken.fields?.text)
        assertEquals("Taken", taken.fields?.entry?.fields?.value)
    }

    @Test
    fun aFailedCheckTellsTheNetworkFromAnUnavailableOrFailingServer() {
        assertEquals(SetHandleStatus.NetworkError, check { throw ApolloNetworkException("offline") }.status)
        // No data plus an UNAVAILABLE errorType gives ServerUnavailableError with no alert fields;
        // a plain error gives ServerInternalError on the next check.
        val unavailable = check { ApolloResponse(it, null, listOf(Error("down", extensions = mapOf("errorType" to "UNAVAILABLE")))) }
        assertEquals(SetHandleStatus.ServerUnavailableError, unavailable.status)
        assertNull(unavailable.fields)
        assertEquals(SetHandleStatus.ServerInternalError, check { ApolloResponse(it, null, listOf(Error("boom"))) }.status)
    }
}
