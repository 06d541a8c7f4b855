/*
 * Exercises AutoHandleAgentImpl on the Robolectric application with a Proxy UserAgent and a
 * GraphQL stub. The stub answers every operation with the one suggestion Blue Fox, or throws
 * ApolloNetworkException while offline is set. startClLogger feeds each logged event into records
 * as a string. nextRecord consumes that queue until it finds the named event, so each lookup
 * starts after the previous match. setUp initializes the agent before every test, and the second
 * test writes a preference slot directly to stand for a prefetched handle.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.startClLogger
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.data
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.tracking.MetricsContext
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Auto handle (AutoHandleAgentImpl) on a user agent given by the test: a suggested handle is
 * fetched from the server, logged and kept as served until a handle is saved, which logs the served
 * handles and forgets them; a prefetched handle is served from its slot without a request; a network
 * failure is logged as the fetch's error.
 */
@RunWith(RobolectricTestRunner::class)
class AutoHandleAgentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Logged events as strings, read with a timeout so that a missing event fails instead of
     * hanging.
     */
    private val records = LinkedBlockingQueue<String>()
    /**
     * Operations the stub received; the prefetch test checks that none were sent.
     */
    private val requests = mutableListOf<Operation<*>>()
    /**
     * While true, the stub throws a network exception instead of answering.
     */
    private var offline = false

    private val client = object : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            requests += operation
            if (offline) throw ApolloNetworkException("offline")
            // Every operation gets this same suggest-handle answer, decoded by data() into the
            // operation's typed data.
            val json = "{\"ngpPlayer_suggestHandle\":{\"__typename\":\"NGPPlayer_SuggestedHandle\",\"handle\":\"Blue Fox\",\"nextAvailableAfterMillis\":0}}"
            return ApolloResponse(operation, data(operation, json), null, emptyMap())
        }
    }

    private val user = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        when {
            method.name == "getGraphQLClient" -> client
            // Boolean methods answer false and all others null, so the agent can call other
            // UserAgent methods without the proxy throwing.
            method.returnType == Boolean::class.javaPrimitiveType -> false
            else -> null
        }
    } as UserAgent

    private val agent = AutoHandleAgentImpl(app)

    @Before
    fun setUp() {
        startClLogger(records)
        // initialize suspends, so it runs under runBlocking; the metrics context lambda returns
        // session-1.
        runBlocking { agent.initialize(user, MetricsContext { "session-1" }) }
    }

    private fun nextRecord(type: String): String {
        while (true) {
            // Waits up to 10 seconds for each record; a null means nothing more arrived, so the
            // event was never logged.
            val record = records.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no $type record")
            // Matching the type name followed by a closing quote keeps a prefix from matching:
            // looking for FetchPlayerAutoGenHandles would not match FetchPlayerAutoGenHandlesEnd.
            if (record.contains("$type\"")) return record
        }
    }

    @Test
    fun aFetchedHandleIsServedUntilAHandleIsSaved() {
        val response = runBlocking { agent.fetchHandle() }
        assertEquals(PlayerIdentityStatus.Ok to "Blue Fox", response.status to response.handle)
        assertTrue(nextRecord("FetchPlayerAutoGenHandlesEnd").contains("Blue Fox"))
        assertTrue(nextRecord("ServePlayerAutoGenHandle").contains("Blue Fox"))

        // Reporting a successful save with no alert is what sends the served handles into the save
        // event.
        agent.onHandleResult(SetHandleRequest.Result(SetHandleStatus.Ok, null, null))
        assertTrue(nextRecord("SavePlayerHandleEnd").contains("Blue Fox"))
        // A fresh AutoHandleStorage on the same application shows that the kept handles were
        // cleared from storage, not only from the agent's memory.
        assertEquals(0, AutoHandleStorage(app) { null }.getHandles().size)
    }

    @Test
    fun aPrefetchedHandleIsServedFromItsSlotAndANetworkFailureIsLogged() {
        // Seeds the preference slot that the agent reads for a prefetched handle.
        PreferenceUtils.putString(app, "firstAutoHandle", "Red Owl")
        val prefetched = runBlocking { agent.prefetchHandle() }
        assertEquals("Red Owl", prefetched.handle)
        // No request went out, so the handle came from the slot alone.
        assertEquals(0, requests.size)
        // Serving the prefetched handle also clears its slot.
        assertEquals(null, PreferenceUtils.getString(app, "firstAutoHandle", null))

        offline = true
        // offline makes the stub throw; the agent reports NetworkError and logs it in the fetch's
        // error event.
        assertEquals(PlayerIdentityStatus.NetworkError, runBlocking { agent.fetchHandle() }.status)
        assertTrue(nextRecord("FetchPlayerAutoGenHandlesError").contains("NetworkError"))
    }
}
