/*
 * Builds OkHttp websocket connections to the push URL, sending the device ESN, a delayed-auth mode
 * header and an origin header, and attaching the nfvdid cookie through SessionCookieJar. It also
 * holds the exponential retry policy that callers read through backoffPolicy for reconnect delays.
 */
package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.net.TrafficStats
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.EndpointProvider as WebSocketConfig
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.network.DeviceCookies
import com.netflix.mediaclient.util.network.ExponentialRetryPolicy
import com.netflix.mediaclient.util.network.RetryPolicy
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Creates and configures a WebSocket instance for communication.
 */
internal class WebSocketFactory(
    private val context: Context, private val esn: String, private val userAgent: UserAgent
) {
    private val tag = "nf_websocket_conn"
    private val originHeaderName = "Origin"
    private val esnHeaderName = "x-netflix-esn"
    private val authModeHeaderName = "x-netflix-ws-auth-mode"
    private val authModeValue = "delayedAuth"
    private val host = "push.service.example"

    private val retryBaseMillis = 1000
    private val jitter = 0.5
    private val multiplier = 2.0
    private val retryMaxMillis = 60 * 1000
    private val retryTotalMillis = 1000 * 60 * 15
    /**
     * Arguments go in as base 1000 ms, jitter 0.5, multiplier 2.0, max 60,000 ms and total 1000 *
     * 60 * 15 = 900,000 ms, which is 15 minutes.
     */
    val retryPolicy: RetryPolicy = ExponentialRetryPolicy(
        retryBaseMillis,
        jitter,
        multiplier,
        retryMaxMillis,
        retryTotalMillis
    )

    fun createWebSocket(listener: WebSocketListener): WebSocket {
        // Each call builds a fresh client with its own cookie jar, so sockets share no connection
        // pool or settings with other clients.
        val okHttpClient = OkHttpClient().newBuilder().cookieJar(SessionCookieJar(userAgent)).build()
        val url = WebSocketConfig.getPushUrl(context)
        Log.debug(tag, "Creating websocket - connecting to WS host $url")

        // Throws NullPointerException if no push URL is configured, before any socket is opened.
        val requestBuilder = Request.Builder().url(url!!)
        val request = requestBuilder.addHeader(originHeaderName, host)
            .addHeader(esnHeaderName, esn)
            .addHeader(authModeHeaderName, authModeValue)
            .build()

        // Tag this thread's socket traffic for traffic statistics
        TrafficStats.setThreadStatsTag(0);

        // OkHttp connects in the background and returns at once; open, message, failure and close
        // events reach listener on OkHttp's threads.
        return okHttpClient.newWebSocket(request, listener)
    }

    /** The reconnects' delays ([retryPolicy]), as WebSocketBridgeImpl asks for them. */
    fun backoffPolicy(): RetryPolicy = retryPolicy

    /** Opens a socket that tells [listener] of its events ([createWebSocket]). */
    fun connect(listener: WebSocketListener): WebSocket = createWebSocket(listener)

    /**
     * Supplies the nfvdid cookie for WebSocket requests.
     */
    class SessionCookieJar(
        private val userAgent: UserAgent
    ) : CookieJar {
        // Secure and httpOnly: the cookie is sent only over HTTPS or WSS connections.
        private fun cookie(name: String, value: String): Cookie {
            return Cookie.Builder().domain("service.example").path("/").name(name).value(value)
                .httpOnly().secure().build()
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val result: MutableList<Cookie> = ArrayList()
            val nfvdid = DeviceCookies.getNfvdid()
            // A null or empty nfvdid yields an empty list, so the handshake carries no cookie; the
            // URL is not consulted.
            if (nfvdid != null && !nfvdid.isEmpty()) {
                result.add(cookie("nfvdid", nfvdid))
            }
            return result
        }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // Cookies from responses are not stored
        }
    }
}
