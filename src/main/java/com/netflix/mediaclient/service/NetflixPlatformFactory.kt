/*
 * Builds every agent in a fixed order, gives each a list of the agent names it depends on, and
 * wraps the list in a NetflixPlatformImpl. One device-auth repository is shared by DeviceAuthAgent
 * and MSLAgent, and the ConfigAgent is also handed to UserSessionAgent. NetworkAgent receives
 * createFromDeviceAuth as a function, so its GraphQL clients come from the single request factory
 * held here.
 */
package com.netflix.mediaclient.service

import android.graphics.Color
import android.os.Process
import android.view.KeyEvent
import com.netflix.fcm.MessagingOnboardingAgent as FcmAgent
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.graphql.GraphqlRequestFactory as GraphQLClientFactory
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.NetworkConnectivityListener
import com.netflix.mediaclient.reflection.ReflectionCache
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.webclient.EndpointRegistry as DeviceAuthentication
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager as DeviceAuthRepository
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.logging.LoggingDependenciesFactory
import com.netflix.mediaclient.service.msl.MslAgent as MSLAgent
import com.netflix.mediaclient.service.network.NetworkAgent
import com.netflix.mediaclient.service.network.DataRequestSender as NetworkConnectivity
import com.netflix.mediaclient.service.network.invoke
import com.netflix.mediaclient.service.SyntheticAllocationAgent as ConfigConsumerAgent
import com.netflix.mediaclient.service.provider.AgentProvider
import com.netflix.mediaclient.service.e.e.NrtsModuleFactory as SocketAgentProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserSessionAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import java.lang.reflect.Constructor

/**
 * Factory that creates the [NetflixPlatformImpl] together with its agents.
 */
object NetflixPlatformFactory {
    private const val TAG = "nf_NetflixPlatformFactory"

    /**
     * This request factory lives as long as the object and is reused by every createFromDeviceAuth
     * call, including calls from platforms built by later createNetflixPlatform calls.
     */
    private val factory = GraphQLClientFactory()

    // Names of the agents each created agent depends on
    private val emptyDeps1 = emptyList<String>()
    /**
     * Lists with the same contents are kept as separate fields, one per consumer. Note that
     * UserAgentImpl gets mslAgentNames, which names MSLAgent, while GameFeaturesAgentImpl gets
     * gameFeaturesNames, which names UserAgent.
     */
    private val emptyDeps2 = emptyList<String>()
    private val networkAgentNames = listOf("NetworkAgent")
    private val deviceAuthAgentNames = listOf("DeviceAuthAgent")
    private val mslAgentNames = listOf("MSLAgent")
    private val userAgentNames = listOf("UserAgent")
    private val gameFeaturesNames = listOf("UserAgent")
    private val mslAgentNames2 = listOf("MSLAgent")
    private val gameSessionNames = listOf("GameSession")
    private val gameSessionNames2 = listOf("GameSession")
    private val gameSessionNames3 = listOf("GameSession")
    private val sdkConfigNames = listOf("SdkConfigAgent")
    private val sdkConfigNames2 = listOf("SdkConfigAgent")
    private val websocketAgentNames = listOf("WebsocketAgent")

    private fun createFromDeviceAuth(
        deviceAuthentication: DeviceAuthentication,
        networkConnectivity: NetworkConnectivity
    ): GraphQLClient {
        return factory.createRequest(deviceAuthentication, networkConnectivity)
    }

    /**
     * Synchronized on the factory object, so concurrent callers build their agent lists one after
     * another. Nothing here caches the resulting platform between calls.
     */
    @Synchronized
    fun createNetflixPlatform(
        clientContext: PlatformClientContext,
        clLogger: ClLogger
    ): NetflixPlatformImpl {
        Log.d(TAG, "NetflixPlatformFactory::createNetflixPlatform...")
        val actualContext = clientContext.getContext()
        val loggingDependencies = LoggingDependenciesFactory.create(actualContext)
        val agents = buildList<Agent> {
            // The non-null assertion throws NullPointerException if LoggingDependenciesFactory
            // returns null, which stops creation before any other agent is built.
            add(LoggingAgent(clientContext, loggingDependencies!!, emptyDeps1, clLogger))
            val connectivityListener = NetworkConnectivityListener(actualContext)
            // NetworkAgent, like LoggingAgent, declares no dependencies, and DeviceAuthAgent,
            // added next, names it as its dependency.
            add(
                NetworkAgent(
                    clientContext,
                    emptyDeps2,
                    clLogger,
                    ::createFromDeviceAuth,
                    connectivityListener
                )
            )
            // This repository is given its own DefaultClLogger rather than the clLogger passed in,
            // and the same instance goes to both DeviceAuthAgent and MSLAgent.
            val deviceAuthRepository = DeviceAuthRepository(clientContext.getContext(), DefaultClLogger())
            add(DeviceAuthAgent(clientContext, networkAgentNames, clLogger, deviceAuthRepository))
            add(MSLAgent(clientContext, deviceAuthRepository, deviceAuthAgentNames, clLogger))
            add(FcmAgent(clientContext, mslAgentNames2, clLogger))
            // Kept in a variable because GameFeaturesAgentImpl, the reflected agent, ConfigAgent and UserSessionAgent all
            // receive this same instance.
            val userAgent = UserAgentImpl(clientContext, mslAgentNames, clLogger)
            add(userAgent)
            add(GameFeaturesAgentImpl(clientContext, gameFeaturesNames, clLogger, userAgent))
            // This agent is created through a constructor that is looked up by reflection
            val userDependentAgent = try {
                ((ReflectionCache.get(1059154868) ?: ReflectionCache.resolve(
                    (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                    Process.getGidForName("") + 275,
                    45 - KeyEvent.getModifierMetaStateMask().toByte(),
                    104034026,
                    false,
                    null,
                    arrayOf<Class<*>>(
                        PlatformClientContext::class.java,
                        List::class.java,
                        ClLogger::class.java,
                        UserAgent::class.java
                    )
                )) as Constructor<*>).newInstance(clientContext, userAgentNames, clLogger, userAgent)
            } catch (e: Throwable) {
                // Constructor.newInstance wraps anything the constructor throws in
                // InvocationTargetException. Rethrowing the cause surfaces the agent's own error,
                // and throwables without a cause are rethrown unchanged.
                throw e.cause ?: e
            }
            // The cast throws ClassCastException if the reflected constructor builds something
            // that is not an Agent.
            add(userDependentAgent as Agent)
            val configAgent = ConfigAgent(clientContext, gameSessionNames2, clLogger, userAgent)
            add(configAgent)
            add(UserSessionAgent(clientContext, gameSessionNames, clLogger, userAgent, configAgent))
            add(ConfigConsumerAgent(clientContext, sdkConfigNames, clLogger))
            add(SessionConsumerAgent(clientContext, gameSessionNames3, clLogger))
            add(AgentProvider.create(clientContext, sdkConfigNames2, clLogger))
            add(SocketAgentProvider.create(clientContext, websocketAgentNames, clLogger))
        }
        // The agents are passed in the order they were added, together with an empty second list.
        return NetflixPlatformImpl(clientContext, agents, emptyList())
    }
}
