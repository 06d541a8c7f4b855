package com.netflix.mediaclient.ui

import android.app.Activity
import android.app.Application
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The SDK's screens as the program opens them: the platform the program would have created, given by
 * the test with the agents the screen asks for, and the activity that a start method started.
 */
object SdkScreens {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The SDK started (AppHolder), with a platform of [agents]. */
    fun setPlatform(vararg agents: Agent) {
        com.netflix.games.AppHolder.initialize(app)
        set(NetflixPlatformImpl(AgentTests.clientContext(app), agents.toList(), emptyList()))
    }

    fun noPlatform() = set(null)

    private fun set(platform: NetflixPlatformImpl?) {
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }.set(null, platform)
    }

    /** Runs [start] (a screen's start method), then creates and resumes the activity it started. */
    inline fun <reified T : Activity> launch(start: () -> Unit): T {
        start()
        val intent = shadowOf(app).nextStartedActivity ?: error("nothing was started")
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * An agent of type [T] registered as [name], ready at once; it answers [answers] by method name,
     * and otherwise nothing: false, 0, an empty list or flow, or null.
     */
    inline fun <reified T : Agent> agent(name: String, noinline answers: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        agent(T::class.java, name, answers)

    fun <T : Agent> agent(type: Class<T>, name: String, answers: (String, Array<Any?>?) -> Any?): T {
        var self: Any? = null
        self = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "getAgentName", "toString" -> name
                "isReady", "isStarted" -> true
                "hashCode" -> name.hashCode()
                "equals" -> args!![0] === self
                "getDependencies" -> emptyList<String>()
                "addReadyListener" -> {
                    @Suppress("UNCHECKED_CAST")
                    (args!![0] as AgentReadyListener<Agent>).onReady(self as Agent)
                    null
                }
                else -> answers(method.name, args) ?: nothing(method.returnType)
            }
        }
        return type.cast(self)
    }

    fun nothing(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        List::class.java, Collection::class.java -> emptyList<Any>()
        Flow::class.java -> emptyFlow<Any>()
        else -> null
    }
}
