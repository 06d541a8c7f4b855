/*
 * Routes data requests onto a shared Volley queue and, during agent initialization, builds the
 * GraphQL client and subscribes to the MSL agent's readiness. MSL requests sent before the MSL
 * agent is ready are held in a synchronized list; the ready listener replays them through
 * addDataRequest, and a failure discards them. HTTPS requests get a retry policy plus the
 * device-auth, logging and user agents and the credentials before being queued. initAgent must run
 * before requests are sent or graphQLRepository is read, since both the queue and the client are
 * created there.
 */
package com.netflix.mediaclient.service.network

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.NoCache
import com.android.volley.RequestQueue
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.net.NetworkMetrics
import com.netflix.mediaclient.net.speed.NetworkSpeed
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.ServiceAgent as BaseAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.EndpointProvider as DeviceAuthCredentials
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.msl.volley.MSLHttpStack as MslHttpStack
import com.netflix.mediaclient.service.network.MetricsDispatcher as NetflixNetwork
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.WebClientCredentials
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import java.util.Collections

class NetworkAgentImpl(platformContext: PlatformClientContext,
                  agentNames: List<String>,
                  logger: ClLogger,
                  private val createMetric: (DeviceAuthCredentials, DataRequestSender) -> GraphQLClient,
                  override val networkMetrics: NetworkMetrics): BaseAgent(platformContext, agentNames, logger), NetworkAgent {

    /**
     * Null until initAgent runs, so addDataRequest throws on its non-null assertion if called
     * earlier.
     */
    private var requestQueue: RequestQueue? = null
    private var metricsRepo: GraphQLClient? = null
    override val timeout: Int get() = defaultTimeout
    /**
     * Throws until initAgent has called createMetric.
     */
    override val graphQLRepository: GraphQLClient get() = metricsRepo ?: throw IllegalStateException("GraphQLRepository not initialized")
    /**
     * 10 seconds; the timeout getter reads this on each call, so its position after the getter
     * does not matter.
     */
    private val defaultTimeout = 10_000
    @JvmField
    var deviceAuth = DeviceAuthCredentials(platformContext)
    override val credentials: WebClientCredentials get() = deviceAuth
    // MSL requests held back until the MSL agent reports ready
    private val pending = Collections.synchronizedList(mutableListOf<MSLVolleyRequest<*>>())
    private val agentName = "NetworkAgent"
    private val readyListener = object : AgentReadyListener<Agent> {
        // Held requests are dropped without being sent or notified.
        override fun onFailed() {
            synchronized(pending) {
                pending.clear()
            }
        }

        override fun onReady(agent: Agent) {
            // Copies and clears under the lock, then replays outside it, because addDataRequest
            // may add the request back to pending if the MSL agent still reports not ready.
            val held = synchronized(pending) {
                val copy = pending.toList()
                pending.clear()
                copy
            }
            held.forEach {
                addDataRequest(it)
            }
        }
    }

    override fun getAgentName() = agentName

    override fun initAgent()  {
        Log.d("nf_networkAgent", "DataRequestSenderImpl starting doInit.")
        // Speed throttling applies only to debug builds and is skipped when Build.FINGERPRINT is
        // "robolectric".
        if (DebugUtils.isDebugBuild() && !TextUtils.equals("robolectric", Build.FINGERPRINT)) {
            Log.d("nf_networkAgent", "setControlNetworkSpeed true")
            com.netflix.android.volley.e.diff.CompositeMetrics()
            val context: Context = getContext()
            // Falls back to the NoLimit id when the preference is unset.
            val speedId = PreferenceUtils.getIntPref(context, "debug_network_speed_key", NetworkSpeed.NoLimit.id)
            val speedInBitsPerSecond = NetworkSpeed.fromId(NetworkSpeed.fromId(speedId).id).bitsPerSecond
            Log.d("nf_networkSpeedControl", "selected speedInBitsPerSecond = $speedInBitsPerSecond")
            com.netflix.android.volley.e.putMetric.CompositeMetrics(speedInBitsPerSecond)
        }
        metricsRepo  = createMetric(deviceAuth, this)
        // Throws if the host has no MslAgent registered.
        val metricsHandler = getHost().getAgent(MslAgent::class.java)!!
        metricsHandler.addReadyListener(readyListener)
        Log.d("nf_networkAgent", "Creating data request queue with threadPoolsize of 4")
        // No response cache; four network dispatcher threads share an MSL HTTP stack that uses the
        // same timeout as HTTPS requests.
        val queue = RequestQueue(
            NoCache(),
            NetflixNetwork(getContext(),
                MslHttpStack(getContext(), networkMetrics, timeout)),
            4)
        queue.start()
        requestQueue = queue
        Log.d("nf_networkAgent", "DataRequestSenderImpl doInit completed.")
        onInitComplete(CommonStatus.OK)
    }

    /**
     * Adds {@link NetflixDataRequest} to the queue.
     */
    @Synchronized
    override fun addDataRequest(request: NetflixDataRequest?): Boolean {
        // Returns true only when the request was queued; false covers null, held for MSL readiness
        // and an unknown profile, and any other request type throws.
        if (request == null) {
            Log.w("nf_networkAgent", "Request is null!")
            return false
        }
        when(request) {
            is MSLVolleyRequest<*> ->  {
                val msl = getHost().getAgent(MslAgent::class.java)!!
                if (!msl.isReady()) {
                    Log.w("nf_networkAgent", "MSL agent is not ready, save request")
                    // The caller still gets false even though the request may be sent later by the
                    // ready listener.
                    pending.add(request)
                    return false
                }
                Log.d("nf_networkAgent", "Adding MSL request ${requestName(request)} to queue...")
                val profileGuid = request.profileGuid()
                // A request bound to a profile the MSL agent does not know is dropped, not held.
                if (!profileGuid.isNullOrEmpty() && !msl.hasProfile(profileGuid)) {
                    return false
                }
                // The request is prepared by the MSL agent before it can be dispatched.
                msl.initRequest(request)
                requestQueue!!.add(request)
                return true
            }
            is HttpsVolleyRequest -> {
                Log.d("nf_networkAgent", "Adding direct request ${requestName(request)} to queue...")
                val gdi = getHost().getAgent(DeviceAuthAgent::class.java)
                val config = getHost().getAgent(LoggingAgent::class.java)
                val ui = getHost().getAgent(UserAgent::class.java)
                val timeout = timeout
                Log.d("nf_networkAgent", "Setting default timeout value for data request to ${timeout} ms")
                // With the 10000 ms default, Volley's default policy makes one retry with backoff
                // multiplier 1, so the retry waits 10000 + 10000 × 1 = 20000 ms; a non-positive
                // timeout falls back to 2500 ms.
                request.setRetryPolicy(DefaultRetryPolicy(if (timeout <= 0) 2500 else timeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                request.setDeviceAuthAgent(gdi)
                request.setLoggingAgent(config)
                request.setUserAgent(ui)
                request.setCredentials(deviceAuth)
                requestQueue!!.add(request)
                return true
            }
            else -> throw IllegalStateException("Not supported implementation of NetflixDataRequest: ${request.javaClass.simpleName}")
        }
    }

    private fun MSLVolleyRequest<*>.profileGuid(): String? {
        // Only Apollo MSL requests carry the profile header; other MSL requests are treated as not
        // bound to a profile.
        if (this !is NetflixApolloMslVolleyRequest) {
            return null
        }
        // Any exception from reading headers yields null, so such a request skips the profile
        // check.
        return try {
            getHeaders().get("X-Netflix-Internal-Profile-Guid") as String?
        } catch (exception: Exception) {
            null
        }
    }

    companion object {
        // Label used in logs: the class name, else the request's tag
        private fun requestName(request: NetflixDataRequest): String {
            // simpleName is empty for anonymous classes, which is when the request tag is used
            // instead.
            if (StringUtils.isNotEmpty(request.javaClass.simpleName)) {
                return request.javaClass.simpleName
            }
            if (request is HttpsVolleyRequest) {
                val tag = request.getRequestTag()
                if (tag is String) {
                    return tag
                }
                tag?.toString()?.let { return it }
            }
            // An empty label for anonymous requests with no tag, or that are not HTTPS requests.
            return ""
        }
    }
}

/** NetflixPlatformFactory's NetworkAgent(...): the network agent with the given GraphQL client factory and connection factory. */
operator fun NetworkAgent.Companion.invoke(platformContext: PlatformClientContext, agentNames: List<String>, logger: ClLogger,
    createMetric: (DeviceAuthCredentials, DataRequestSender) -> GraphQLClient, networkMetrics: NetworkMetrics): NetworkAgent =
    NetworkAgentImpl(platformContext, agentNames, logger, createMetric, networkMetrics)
