package com.netflix.mediaclient.service.websocket

import android.os.Handler
import android.os.Looper
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Defaults
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * A platform agent that holds the push channel's web socket (WebSocketAgent): once the platform is
 * ready it opens the socket for the signed-in profile (WebSocketBridgeImpl) and hands what arrives on
 * it to its listeners, the socket's clients (the push-channel client through NrtsWebSocketImpl). The
 * modules registered with it say whether the socket stays open in the background.
 */
internal abstract class BaseAgent(
    clientContext: PlatformClientContext,
    dependencies: List<String>,
    clLogger: ClLogger,
) : ServiceAgent(clientContext, dependencies, clLogger), WebSocketClient, WebSocketClients {
    private val listeners = CopyOnWriteArrayList<WebSocketListener>()
    private val modules = CopyOnWriteArrayList<Defaults>()
    private val messages = MutableSharedFlow<String>(extraBufferCapacity = 64)
    @Volatile
    private var bridge: WebSocketBridge? = null
    @Volatile
    private var authenticated = false

    abstract fun agentName(): String

    /** Sets the agent up; it is ready once this returns. */
    abstract fun start()

    override fun getAgentName(): String = agentName()

    override fun initAgent() {
        start()
        onInitComplete(CommonStatus.OK)
    }

    /** Hands each message that the socket receives to the listeners, in order, on the agent's scope. */
    protected fun setupCollector() {
        launch {
            messages.collect { message ->
                if (listeners.none { it.onMessage(message) }) Log.d(TAG, "No client handled: $message")
            }
        }
    }

    protected fun register(module: Defaults) {
        modules.add(module)
    }

    /** Opens the socket for the platform's user agent, with the device's ESN and the MSL agent's credentials. */
    protected fun onPlatformReady() {
        val host = getHost()
        val userAgent = host.getAgent(UserAgent::class.java)
        val mslAgent = host.getAgent(MslAgent::class.java)
        val esn = host.getAgent(DeviceAuthAgent::class.java)?.getEsnProvider()?.getEsn()
        val appLifecycle = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAppLifecycle()
        if (userAgent == null || mslAgent == null || esn == null || appLifecycle == null) {
            Log.e(TAG, "Cannot open the web socket: user=$userAgent msl=$mslAgent esn=$esn lifecycle=$appLifecycle")
            return
        }
        // The connector that the bridge passes its third argument to sends it as the device's ESN.
        bridge = WebSocketBridgeImpl(getContext(), Handler(Looper.getMainLooper()), esn, userAgent, mslAgent, appLifecycle, this)
            .also { it.start() }
    }

    override val state: WebSocketClient.State
        get() = if (authenticated) WebSocketClient.State.OPEN else WebSocketClient.State.CLOSED

    override fun send(message: String): Boolean = bridge?.sendMessage(message) ?: false

    override fun addListener(listener: WebSocketListener) {
        listeners.add(listener)
    }

    override fun keepsConnectionInBackground(): Boolean = modules.any { it.keepsConnectionInBackground }

    override fun onAuthenticated(tracker: ConnectionStatus.Tracker) {
        authenticated = true
        val event = WebSocketClient.OpenEvent(tracker.wasReconnecting())
        listeners.forEach { it.onOpen(event) }
    }

    override fun onMessage(text: String) {
        messages.tryEmit(text)
    }

    override fun onDisconnected() {
        if (!authenticated) return
        authenticated = false
        listeners.forEach { it.onClose() }
    }

    private companion object {
        const val TAG = "nf_websocket_agent"
    }
}
