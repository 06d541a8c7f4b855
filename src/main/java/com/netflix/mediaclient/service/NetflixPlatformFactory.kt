package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Factory that creates the [NetflixPlatformImpl] together with its agents.
 */
object NetflixPlatformFactory {
    private const val TAG = "nf_NetflixPlatformFactory"

    // Names of the agents each created agent depends on
    private val emptyDeps1 = emptyList<String>()
    private val emptyDeps2 = emptyList<String>()
    private val networkAgentNames = listOf("NetworkAgent")
    private val deviceAuthAgentNames = listOf("DeviceAuthAgent")
    private val mslAgentNames = listOf("MSLAgent")
    private val userAgentNames = listOf("UserAgent")
    private val mslAgentNames2 = listOf("MSLAgent")
    private val gameSessionNames = listOf("GameSession")
    private val gameSessionNames2 = listOf("GameSession")
    private val gameSessionNames3 = listOf("GameSession")
    private val sdkConfigNames = listOf("SdkConfigAgent")
    private val sdkConfigNames2 = listOf("SdkConfigAgent")
    private val websocketAgentNames = listOf("WebsocketAgent")

    /**
     * Concurrent calls build platforms one at a time, yet each call still creates a fresh set of
     * agents.
     */
    @Synchronized
    fun createNetflixPlatform(
        clientContext: PlatformClientContext,
        clLogger: ClLogger
    ): NetflixPlatformImpl {
        Log.d(TAG, "NetflixPlatformFactory::createNetflixPlatform...")
        // Only agents whose classes are built are created here. Still to come, in this order (each
        // waits on its agent class): LoggingAgent, NetworkAgent, DeviceAuthAgent, MSLAgent, FcmAgent,
        // UserAgentImpl, the agent whose constructor is looked up by reflection, ConfigAgent,
        // UserSessionAgent, ConfigConsumerAgent, SessionConsumerAgent, AgentProvider.create and
        // SocketAgentProvider.create, with the dependency names above.
        val agents = buildList<Agent> {
        }
        return NetflixPlatformImpl(clientContext, agents, emptyList())
    }
}
