package com.netflix.mediaclient.service.websocket

import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.WebSocket

/**
 * Sends WebSocket ping messages periodically to detect disconnections.
 *
 * If [updateLastPingTime] was not called for too long, [onReopen] is invoked.
 */
internal class WebSocketPingMonitor(
    private val timeoutMillis: Long = 30_000,
    private val checkIntervalMillis: Long = timeoutMillis / 3,
    private val pingThresholdMillis: Long = 300_000,
    val sendDelayMillis: Long = 5_000,
    private val onReopen: () -> Unit,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) {
    /**
     * The loop below runs every checkIntervalMillis (10,000 ms by default, a third of
     * timeoutMillis) and acts on how long it has been since lastPingTime.
     */
    private val tag = "nf_websocket_ping"

    private var pingJob: Job? = null
    @Volatile
    private var lastPingTime = 0L
    var webSocket: WebSocket? = null
    private val pingMessage = "ECHO ping"
    private val running = AtomicBoolean(false)

    /** A message arrived: the connection is alive. */
    fun onMessageReceived() = updateLastPingTime()

    /** Starts the monitoring again from now. */
    fun reset() = start()

    /** The least delay before a reconnect: the time a ping takes to be sent. */
    fun getRetryDelayMs(): Long = sendDelayMillis

    fun updateLastPingTime() {
        // The check loop reads this time to decide both when to send a ping and when to call
        // onReopen.
        lastPingTime = Clock.now()
    }

    /**
     * Sends a ping message to the WebSocket endpoint.
     */
    private fun sendPing() {
        // Reading the property once means the null check and the send use the same socket, even if
        // webSocket is replaced in between.
        val ws = webSocket
        if (ws == null) {
            Log.error(tag, "Websocket not opened, unable to send ping!")
            return
        }

        Log.debug(tag, "Sending ping")
        ws.send(pingMessage)
    }

    /**
     * Starts a ping monitoring system that periodically checks the WebSocket connection.
     */
    fun start() {
        // Stop any monitoring that is already running
        pingJob?.cancel()
        pingJob = null
        running.set(false)
        Log.debug(tag, "Ping monitoring stopped")

        if (running.compareAndSet(false, true)) {
            Log.debug(tag, "Starting ping monitoring system...")
            // Without this, a first start with lastPingTime still 0 would exceed the threshold on
            // the first check and reopen at once.
            lastPingTime = Clock.now()
            pingJob = scope.launch {
                while (isActive) {
                    val now = Clock.now()
                    // With the defaults, at delta 40,000 a ping is sent, and past 300,000 onReopen
                    // runs.
                    val deltaFromLst = now - lastPingTime
                    if (deltaFromLst > pingThresholdMillis) {
                        Log.debug(tag, "Ping timed out, reopening WebSocket")
                        onReopen()
                        // Resetting the time means another reopen needs a further full
                        // pingThresholdMillis without updateLastPingTime. The delta computed
                        // before this reset still applies to the ping check below.
                        lastPingTime = now
                    }
                    // Don't send pings too often
                    if (deltaFromLst >= timeoutMillis) {
                        sendPing()
                    }
                    delay(checkIntervalMillis)
                }
            }
        } else {
            Log.debug(tag, "Ping monitoring already running, skipping start")
        }
    }
}
