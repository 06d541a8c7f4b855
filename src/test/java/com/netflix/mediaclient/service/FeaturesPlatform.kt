package com.netflix.mediaclient.service

import android.os.Looper
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf

/**
 * The platform as NetflixPlatformFactory builds it around the project's GameFeaturesAgentImpl (created on the
 * user agent, depending on "UserAgent"), with the agents the host and the backend give (the user agent and any
 * other a job asks for) given by the test; NetflixPlatformProvider holds it, and it is started as the platform
 * starts: its agents first, then the user agent's readiness, which starts the features agent.
 */
object FeaturesPlatform {
    /** The features agent as the factory creates it, not started. */
    fun features(user: UserAgent, clientContext: PlatformClientContext = AgentTests.clientContext()) =
        GameFeaturesAgentImpl(clientContext, listOf("UserAgent"), AgentTests.clLogger(), user)

    /** A platform of [features], [user] and [others], held by NetflixPlatformProvider, not started. */
    fun hold(
        features: GameFeaturesAgentImpl,
        user: UserAgent,
        vararg others: Agent,
        clientContext: PlatformClientContext = AgentTests.clientContext(),
    ): NetflixPlatformImpl = NetflixPlatformImpl(clientContext, listOf(user, features) + others, emptyList()).also { set(it) }

    /** Starts [platform] as it starts once its user agent is ready, and waits (up to 10 s) until [features] is. */
    fun start(platform: NetflixPlatformImpl, features: GameFeaturesAgentImpl, user: UserAgent) {
        platform.initialize()
        platform.onAgentInitialized(user, CommonStatus.OK)
        val deadline = System.currentTimeMillis() + 10_000
        while (!features.isReady() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(features.isReady()) { "the features agent did not start" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The features agent on [user] in a started platform with [others]. */
    fun give(user: UserAgent, vararg others: Agent, clientContext: PlatformClientContext = AgentTests.clientContext()): GameFeaturesAgentImpl {
        val features = features(user, clientContext)
        start(hold(features, user, *others, clientContext = clientContext), features, user)
        return features
    }

    fun drop() = set(null)

    private fun set(platform: NetflixPlatformImpl?) {
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }
            .set(NetflixPlatformProvider, platform)
    }

    /**
     * A ready agent of [type] registered as [name], built by the host (it waits on the message-security agent
     * that the test does not start), on the platform's client context: it answers [answers] by method name, any
     * other call with nothing (false, 0, an empty list or flow, null).
     */
    fun <T : Agent> agent(type: Class<T>, name: String, answers: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        type.cast(agent(arrayOf(type), name, answers))

    /** The same, an agent that is also an [also] (as the real-time agent, "NrtsAgent", is its topics' source). */
    fun <T : Agent> agent(type: Class<T>, name: String, also: Class<*>, answers: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        type.cast(agent(arrayOf(type, also), name, answers))

    private fun agent(types: Array<Class<*>>, name: String, answers: (String, Array<Any?>?) -> Any?): Any {
        var self: Any? = null
        self = Proxy.newProxyInstance(types[0].classLoader, types) { _, method, args ->
            when (method.name) {
                "getAgentName", "toString" -> name
                "isReady", "isStarted" -> true
                "hashCode" -> System.identityHashCode(self)
                "equals" -> args!![0] === self
                "getDependencies" -> listOf("MSLAgent")
                "getPlatformClientContext" -> answers(method.name, args) ?: AgentTests.clientContext()
                "addReadyListener" -> {
                    @Suppress("UNCHECKED_CAST")
                    (args!![0] as AgentReadyListener<Agent>).onReady(self as Agent)
                    null
                }
                else -> answers(method.name, args) ?: SdkScreens.nothing(method.returnType)
            }
        }
        return self
    }
}
