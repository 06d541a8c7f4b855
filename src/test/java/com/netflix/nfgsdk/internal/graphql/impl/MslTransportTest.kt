/*
 * Runs GraphQL operations through the MSL transport with real volley queues in place of the
 * network agent. `Sender` plays the agent: it records each `NetflixApolloMslVolleyRequest`, runs
 * an init hook, then queues or refuses it. Each queue it starts is stored in `queue` so
 * `stopQueue` can stop it after the test. The tests cover the full path down to a fake edge
 * connection, a refused enqueue, a network failure, cancellation, and a plain HTTP request on the
 * same stack.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.android.volley.Network
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.RequestQueue
import com.android.volley.ExecutorDelivery
import com.android.volley.toolbox.NoCache
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.graphql.GraphqlRequestFactory
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.net.HttpConnectionFactory
import com.netflix.mediaclient.net.NetworkConnectivityListener
import com.netflix.mediaclient.service.msl.volley.MSLHttpStack
import com.netflix.mediaclient.service.network.MetricsDispatcher
import com.netflix.msl.client.a.isValid
import com.netflix.msl.client.a.setIsValid
import com.netflix.msl.client.d.HttpConnection
import com.netflix.msl.client.d.RequestSender
import com.netflix.msl.client.d.TokenHeaderListener
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.robolectric.RuntimeEnvironment
import com.netflix.mediaclient.net.Endpoint
import com.netflix.mediaclient.service.network.DataRequestSender
import com.netflix.mediaclient.service.webclient.EndpointRegistry
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery
import com.netflix.nfgsdk.internal.graphql.impl.network.http.MslHttpEngine
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.Executor
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The GraphQL transport over the message-security volley request: an Apollo HTTP request becomes an MSL volley request on
 * the network agent's queue, and the queue's answer or failure comes back to the engine's caller.
 */
@RunWith(RobolectricTestRunner::class)
class MslTransportTest {
    private var queue: RequestQueue? = null

    /** The network agent's side: a volley queue whose network is [network]; refuses every request when [accept] is false. */
    private inner class Sender(private val accept: Boolean = true, network: Network, private val init: (NflxRequest) -> Unit = {}) :
        DataRequestSender {
        // Copy-on-write because the test thread reads this list while a coroutine on another
        // thread adds to it.
        val requests = CopyOnWriteArrayList<NflxRequest>()
        // One network thread; delivery runs callbacks inline on that thread instead of posting
        // them to a looper.
        private val volley = RequestQueue(NoCache(), network, 1, ExecutorDelivery(Executor { it.run() })).also { queue = it; it.start() }
        // Throws if read; only the queueing path is provided.
        override val graphQLRepository: GraphQLClient get() = throw UnsupportedOperationException()
        // Records the request and runs `init` before queueing, so the MSL sender is set before the
        // network thread can see it. Returns `accept`, so a refusal reaches the engine without
        // anything going on the wire.
        override fun addDataRequest(request: NetflixDataRequest?): Boolean {
            requests += request as NflxRequest
            init(request)
            if (accept) volley.add(request)
            return accept
        }
    }

    @After
    fun stopQueue() {
        queue?.stop()
    }

    /**
     * Sends a body-less POST to the engine and gives up after 10 s, so a lost callback fails the
     * test instead of hanging it.
     */
    private fun post(engine: MslHttpEngine, vararg headers: HttpHeader) = runBlocking {
        withTimeout(10_000) {
            engine.execute(HttpRequest(HttpMethod.Post, "https://graphql.endpoint.invalid/graphql", headers.toList(), null))
        }
    }

    @Test
    fun anOperationGoesOutThroughTheMslStackAndItsAnswerIsReadIntoTheResponse() {
        // Captures what the MSL stack writes to the edge connection, so the request body can be
        // parsed afterwards.
        val sent = ByteArrayOutputStream()
        // Holds "url tag" for each connection opened, followed by one "name=value" entry per
        // request header.
        val opened = mutableListOf<String>()
        val answer = object : HttpConnection {
            override fun connect() {}
            override fun getInputStream() = ByteArrayInputStream(ANSWER.toByteArray())
            override fun getOutputStream() = sent
            override fun getHeaders() = mapOf("x-netflix-traceid" to listOf("t-7"))
        }
        // The MSL client of the MSL agent, whose platform opens the fake edge connection above.
        val platform = object : setIsValid {
            // Every endpoint lookup returns null or false; only the four-argument CompositeMetrics
            // opens a connection.
            override fun isValid() = object : setIsValid.Endpoints {
                override fun set(): String? = null
                override fun diff(): URL? = null
                override fun putMetric(): String? = null
                override fun set(path: String?): String? = null
                override fun getMetric(path: String?): URL? = null
                override fun CompositeMetrics() = false
                override fun CompositeMetrics(url: String?, headers: MutableMap<String, String>?, tag: Any?, annotations: MutableList<Any>?): HttpConnection {
                    opened += "$url $tag"
                    // The headers are logged after the url entry, so `opened.first()` is always
                    // the url and tag.
                    return answer.also { headers!!.forEach { (k, v) -> opened += "$k=$v" } }
                }
            }
            override fun set(message: String?, error: Throwable?, params: MutableMap<String, String>?) {}
        }
        // Wires the fake platform into the request sender; the token listener ignores both token
        // callbacks.
        val mslSender = RequestSender(com.netflix.msl.client.CompositeMetrics(null, null, null, null, null, null, null, platform,
            TokenHeaderListener(object : isValid { override fun diff(deviceIdToken: String?) {}; override fun set(ssoToken: String?) {} })))
        val context = RuntimeEnvironment.getApplication()
        // The MSL HTTP stack uses a 10 s timeout and runs under `MetricsDispatcher` as the queue's
        // network.
        val stack = MSLHttpStack(context, NetworkConnectivityListener(context), 10_000)
        // Each queued request gets the MSL sender and the edge URL through the init hook.
        val sender = Sender(network = MetricsDispatcher(context, stack), init = { it.setMslSender(mslSender, EDGE) })
        // Only the GraphQL URL is available; any other lookup throws and fails the test.
        val registry = object : EndpointRegistry {
            override fun getGraphQlUrl() = URL("https://graphql.endpoint.invalid/graphql")
            override fun getApiUrl(path: String?) = throw UnsupportedOperationException()
            override fun getLogsUrl(path: String?) = throw UnsupportedOperationException()
            override fun getSharkbootUrl(path: String?) = throw UnsupportedOperationException()
        }

        val client = GraphqlRequestFactory().createRequest(registry, sender)
        // "profile-1" is the profile guid, which must reach the edge as a request header.
        val response = runBlocking { withTimeout(10_000) { client.execute(SavePreferredLanguageQuery("fr-CA"), "profile-1") } }

        assertEquals("fr-CA", response.data!!.ngpPlayer_savePreferredLanguage!!.onSavePreferredLanguageSuccess!!.preferredLanguageForGame)
        assertEquals("t-7", response.traceId())
        val request = sender.requests.single()
        // This operation does not ask for user tokens, so the request must not send them.
        assertFalse(request.shouldSendUserTokens())
        // The connection goes to the edge URL tagged BROWSE, not to the GraphQL URL from the
        // registry.
        assertEquals("$EDGE ${Endpoint.BROWSE}", opened.first())
        assertTrue(opened.contains("X-Netflix-Internal-Profile-Guid=profile-1"))
        val body = JSONObject(sent.toString(Charsets.UTF_8.name()))
        assertEquals("SavePreferredLanguage", body.getString("operationName"))
        assertEquals("fr-CA", body.getJSONObject("variables").getString("preferredLanguage"))
    }

    @Test
    fun aRequestThatAsksForUserTokensAndIsRefusedByTheQueueFailsTheCall() {
        // The queue refuses everything, and its network fails the test if it is ever reached.
        val sender = Sender(accept = false, network = Network { fail("a refused request was sent"); throw IllegalStateException() })
        try {
            // The user-tokens header turns on token sending for the request; X-Test checks that
            // other headers are copied onto it.
            post(MslHttpEngine(sender), HttpHeader("X-Netflix-Internal-Request-User-Tokens", "TRUE"), HttpHeader("X-Test", "1"))
            fail("no exception")
        } catch (e: ApolloNetworkException) {
            // The engine wraps the refusal in an ApolloNetworkException whose cause message starts
            // with "Could not add to queue".
            assertTrue(e.cause!!.message!!.startsWith("Could not add to queue"))
        }
        val request = sender.requests.single()
        assertTrue(request.shouldSendUserTokens())
        assertEquals("1", request.headers["X-Test"])
    }

    @Test
    fun aFailureOfTheMslRequestReachesTheCallerWithItsStatusCode() {
        // Thrown by the network itself, so the failure travels through volley's error path to the
        // engine.
        val error = StatusCodeError(StatusCode.NET_GENERAL_NETWORK_ERROR, "refused by the server")
        val sender = Sender(network = Network { throw error })
        try {
            post(MslHttpEngine(sender))
            fail("no exception")
        } catch (e: ApolloNetworkException) {
            // The failure arrives wrapped twice, as ApolloNetworkException, then IOException, then
            // StatusCodeError, and its status code must survive both wrappers.
            val cause = e.cause as IOException
            assertEquals(StatusCode.NET_GENERAL_NETWORK_ERROR, (cause.cause as StatusCodeError).statusCode)
        }
    }

    @Test
    fun cancellingTheCallCancelsTheQueuedRequest() {
        val release = CountDownLatch(1)
        // The network thread blocks on the latch, so the request is still in flight when the call
        // is cancelled.
        val sender = Sender(network = Network { release.await(); throw StatusCodeError(StatusCode.NET_GENERAL_NETWORK_ERROR) })
        runBlocking {
            val call = launch(Dispatchers.IO) { MslHttpEngine(sender).execute(HttpRequest(HttpMethod.Post, "https://graphql.endpoint.invalid/graphql", emptyList(), null)) }
            // Polls until the request has been handed to the sender, so the cancellation hits a
            // queued request and not an earlier stage.
            withTimeout(10_000) { while (sender.requests.isEmpty()) delay(10) }
            call.cancelAndJoin()
        }
        // Releases the blocked network thread only after cancelAndJoin has returned, so the
        // cancellation mark is already set.
        release.countDown()
        assertTrue(sender.requests.single().isCanceled)
    }

    @Test
    fun aRequestOutsideMslGoesOverHttpOnAConnectionOfTheAgentsConnectionFactory() {
        val opened = mutableListOf<URL>()
        val factory = object : HttpConnectionFactory {
            // The fake connection answers 200 with a trace id header and a plain-text body; no
            // real socket is opened.
            override fun openConnection(url: URL): HttpURLConnection = object : HttpURLConnection(url) {
                override fun connect() {}
                override fun disconnect() {}
                override fun usingProxy() = false
                override fun getResponseCode() = 200
                override fun getHeaderFields() = mapOf("x-netflix-traceid" to listOf("t-8"))
                override fun getInputStream() = ByteArrayInputStream("plain answer".toByteArray())
            }.also { opened += url }
        }
        val context = RuntimeEnvironment.getApplication()
        val answer = CompletableFuture<String>()
        // Here the stack gets the connection factory directly, and the queue is stored so teardown
        // stops it.
        val volley = RequestQueue(NoCache(), MetricsDispatcher(context, MSLHttpStack(context, factory, 10_000)), 1,
            ExecutorDelivery(Executor { it.run() })).also { queue = it; it.start() }

        // An ordinary volley GET with no MSL sender; both callbacks finish the future, so a
        // failure is reported instead of a timeout.
        volley.add(StringRequest(Request.Method.GET, "https://api.endpoint.invalid/config", { answer.complete(it) }, { answer.completeExceptionally(it) }))

        assertEquals("plain answer", answer.get(10, TimeUnit.SECONDS))
        // Exactly one connection is opened, to the request's own URL.
        assertEquals(listOf(URL("https://api.endpoint.invalid/config")), opened)
    }

    private companion object {
        const val EDGE = "https://edge.endpoint.invalid/msl"
        /**
         * The answer the fake edge returns, with the same shape as the data asserted in the first
         * test.
         */
        const val ANSWER = """{"data":{"ngpPlayer_savePreferredLanguage":{"__typename":"NGPPlayer_SavePreferredLanguageSuccess","preferredLanguageForGame":"fr-CA"}}}"""
    }
}

/**
 * A short alias for the request type, used by `Sender` and its init hook.
 */
private typealias NflxRequest = NetflixApolloMslVolleyRequest
