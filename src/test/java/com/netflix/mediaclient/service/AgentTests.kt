package com.netflix.mediaclient.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.gson.Gson
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * What the platform's agent tests share: the client context and CL logger that NetflixPlatformFactory
 * hands an agent, and starting an agent as the platform does.
 */
object AgentTests {
    fun clientContext(app: Context = RuntimeEnvironment.getApplication()): PlatformClientContext = object : PlatformClientContext {
        override fun getSessionId() = 1L
        override fun getPackageName(): String = app.packageName
        override fun getGson() = Gson()
        override fun getMetricsId(): Int? = null
        override fun getSdkUi(): SdkUiApi = throw UnsupportedOperationException()
        override fun getAppContext(): Context = app
    }

    /** A CL logger that keeps the events it is given in [events]. */
    fun clLogger(events: MutableList<DiscreteEvent> = mutableListOf()): ClLogger = object : ClLogger {
        override fun startSession(session: Session): Long? = null
        override fun endSession(ended: SessionEnded) = false
        override fun logEvent(event: DiscreteEvent) { events.add(event) }
        override fun logError(e: Throwable) {}
    }

    /** The device's active network as the host reports it: validated internet when [validated], no capability otherwise. */
    fun network(validated: Boolean = true, app: Context = RuntimeEnvironment.getApplication()) {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (validated) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Starts [agent] (initialize, as the platform does) and waits up to 5 s for its status, running the main looper. */
    fun start(agent: ServiceAgent): Status? {
        val done = CountDownLatch(1)
        var result: Status? = null
        agent.initialize(object : AgentInitCallback {
            override fun onAgentInitialized(agent: Agent, status: Status) { result = status; done.countDown() }
        })
        val deadline = System.currentTimeMillis() + 5000
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            done.await(20, TimeUnit.MILLISECONDS)
        }
        return result
    }
}
