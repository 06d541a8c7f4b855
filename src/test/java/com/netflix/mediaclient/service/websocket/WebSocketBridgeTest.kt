/*
 * Builds a real WebSocketBridgeImpl on the main looper's handler with a real MslAgent. The
 * UserAgent is a reflective proxy that only reports sign-in state, and a WebSocketClients records
 * every callback into clients. Reconnects are not observed directly: Robolectric's next scheduled
 * task time on the main looper shows whether a delayed task was posted. The second test calls
 * WebSocketAuthHelper directly, with no socket.
 */
package com.netflix.mediaclient.service.websocket

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.android.app.ActivityLifecycleTracker
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.UserAgent
import java.lang.reflect.Proxy
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The push channel's socket (WebSocketBridgeImpl): it opens only for a signed-in profile; when the
 * socket's token cannot be had (the MSL stand-in gives no passport) no socket is opened and a reconnect
 * is scheduled with backoff. The socket's auth message and the server's auth answer follow their rules.
 */
@RunWith(RobolectricTestRunner::class)
class WebSocketBridgeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val clientContext = AgentTests.clientContext(app)
    private val clLogger = AgentTests.clLogger()
    private val msl = MslAgent(clientContext, CryptoErrorManager(app, clLogger), emptyList(), clLogger)
    private val clients = mutableListOf<String>()

    /**
     * The proxy answers isCurrentProfileActivated with signedIn and every other method with null,
     * so a call to any other method returning a primitive would throw NullPointerException.
     */
    private fun user(signedIn: Boolean): UserAgent =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            when (method.name) {
                "isCurrentProfileActivated" -> signedIn
                else -> null
            }
        } as UserAgent

    /**
     * Each callback appends to clients, so an empty list at the end shows that none of them fired.
     */
    private val webSocketClients = object : WebSocketClients {
        override fun keepsConnectionInBackground() = false
        override fun onAuthenticated(tracker: ConnectionStatus.Tracker) { clients += "authenticated" }
        override fun onMessage(text: String) { clients += text }
        override fun onDisconnected() { clients += "disconnected" }
    }

    private fun bridge(signedIn: Boolean) = WebSocketBridgeImpl(app, Handler(Looper.getMainLooper()), "esn", user(signedIn), msl,
        ActivityLifecycleTracker(clientContext), webSocketClients)

    /**
     * Gives Duration.ZERO while nothing is scheduled, so any other value means a task such as a
     * reconnect is waiting.
     */
    private fun nextReconnect(): Duration = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime

    @Test
    fun withoutTheSocketsTokenNoSocketOpensAndAReconnectIsScheduled() {
        val signedOut = bridge(signedIn = false)
        signedOut.start()
        assertEquals(ConnectionStatus.CLOSED, signedOut.getConnectionState())
        // When signed out, start leaves nothing scheduled at all.
        assertEquals(Duration.ZERO, nextReconnect())

        val bridge = bridge(signedIn = true)
        bridge.start()
        // The reconnect is posted from another thread, so the test polls for up to 5 seconds, in
        // 10 ms sleeps, instead of idling the looper.
        val deadline = System.currentTimeMillis() + 5000
        while (nextReconnect() == Duration.ZERO && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertNotEquals(Duration.ZERO, nextReconnect())
        assertEquals(ConnectionStatus.CLOSED, bridge.getConnectionState())
        // While the socket is closed, sendMessage returns false and delivers nothing.
        assertFalse(bridge.sendMessage("hello"))
        assertTrue(clients.isEmpty())
    }

    @Test
    fun theAuthMessageCarriesTheTokensAndOnlyTheExactAnswerAuthenticates() {
        val auth = WebSocketAuthHelper(user(signedIn = true), msl)
        // The pair's first value becomes authToken and its second becomes authTag.
        val message = JSONObject(auth.buildAuthMessage("gwat" to "tag"))
        assertEquals("ngpMsg", message.getString("category"))
        assertEquals("auth", message.getString("type"))
        assertEquals("androidGame", message.getString("deviceType"))
        assertEquals("gwat", message.getString("authToken"))
        assertEquals("tag", message.getString("authTag"))
        // Only a lower bound is checked for msgId, since its exact value is not fixed.
        assertTrue(message.getInt("msgId") >= 20001)

        // This passes even though SUCCESS is upper case, so the case of the msg text does not
        // matter here.
        assertTrue(auth.isAuthSuccess("""{"category":"ngpMsg","type":"auth","msg":"authentication SUCCESS"}"""))
        // This fails only because category is in different case, so category has to match exactly.
        assertFalse(auth.isAuthSuccess("""{"category":"NGPMSG","type":"auth","msg":"Authentication success"}"""))
        assertFalse(auth.isAuthSuccess("""{"category":"ngpMsg","type":"auth"}"""))
        // Text that is not JSON returns false rather than throwing.
        assertFalse(auth.isAuthSuccess("not json"))
    }
}
