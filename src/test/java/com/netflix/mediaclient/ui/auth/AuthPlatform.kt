package com.netflix.mediaclient.ui.auth

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The platform the sign-in screens' tests give: the provider holds it as it holds a created one,
 * with agents that are proxies of the platform's interfaces answering as the test says.
 */
object AuthPlatform {
    fun install(vararg agents: Agent) = set(NetflixPlatformImpl(AgentTests.clientContext(), agents.toList(), emptyList()))

    fun remove() = set(null)

    private fun set(platform: NetflixPlatformImpl?) {
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }.set(null, platform)
    }

    /**
     * An agent of [type] named [name], ready at once: a method named in [answers] answers with its
     * function of the call's arguments, any other with null (false, 0).
     */
    fun <T : Agent> agent(type: Class<T>, name: String, answers: Map<String, (Array<out Any?>) -> Any?>): T =
        proxy(type, mapOf<String, (Array<out Any?>) -> Any?>(
            "getAgentName" to { _ -> name },
            "isReady" to { _ -> true },
            "isStarted" to { _ -> true },
        ) + answers)

    /** A [type] whose methods answer as [answers] says, the others with null (false, 0); ready listeners are told at once. */
    fun <T> proxy(type: Class<T>, answers: Map<String, (Array<out Any?>) -> Any?>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            val arguments = args ?: emptyArray()
            when (method.name) {
                "addReadyListener" -> {
                    @Suppress("UNCHECKED_CAST")
                    (arguments[0] as AgentReadyListener<Agent>).onReady(proxy as Agent)
                    null
                }
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === arguments[0]
                "toString" -> type.simpleName
                else -> answers[method.name]?.invoke(arguments) ?: when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    java.lang.Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    else -> null
                }
            }
        })

    /** Runs what [start] starts (the program's own start method) and returns the activity it opened, set up. */
    fun <A : FragmentActivity> open(type: Class<A>, start: (android.content.Context) -> Unit): A {
        val app = RuntimeEnvironment.getApplication()
        start(app)
        val intent: Intent = requireNotNull(shadowOf(app).nextStartedActivity) { "nothing was started" }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /**
     * Runs the main looper's tasks, in rounds that give the IO dispatcher's work time to come back;
     * a round stops after 300 tasks, as a running animation (a loading button) never lets it idle.
     */
    fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(6) {
            var tasks = 0
            while (!looper.isIdle && tasks++ < 300) looper.runOneTask()
            Thread.sleep(20)
        }
    }
}
