/*
 * Keeps one OkHttp WebSocket session open for the signed-in profile, acts as its listener, and
 * passes text messages and auth success on to the registered clients. Every open goes through
 * openWebSocketConnection. It checks that the profile is activated, the rate limiter and the
 * tracker state, then launches a coroutine that fetches credentials and creates the socket. The
 * auth payload is stored with the socket and sent only when onOpen fires for it. Closing goes
 * through closeWebSocket, which drops the socket reference; the tracker then decides in onClosed
 * whether to reopen. Failures post delayed retries on the handler, and lifecycle, profile and
 * network events drive closes and reopens.
 */
package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import com.netflix.games.internal.GameClock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppLifecycle
import com.netflix.mediaclient.service.msl.MslAgent as MslClient
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.isCurrentProfileActivated
import com.netflix.mediaclient.service.websocket.WebSocketAuthHelper as WebSocketAuthenticator
import com.netflix.mediaclient.service.websocket.WebSocketFactory as WebSocketConnector
import com.netflix.mediaclient.service.websocket.WebSocketPingMonitor as PingManager
import com.netflix.mediaclient.service.websocket.WebSocketUserListener as WebSocketUserAgentListener
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.RateLimiter
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Web socket bridge implementation
 */
class WebSocketBridgeImpl(
  private val context: Context,
  private val handler: Handler,
  url: String,
  private val userAgent: UserAgent,
  private val mslClient: MslClient,
  private val appLifecycle: AppLifecycle,
  private val clients: WebSocketClients,
  override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("WebsocketBridgeImpl")
) : WebSocketListener(), WebSocketBridge, CoroutineScope {
  /**
   * Starts false and is set true only by the first onAvailable after a loss, so repeated
   * onAvailable calls trigger at most one reconnect until onLost clears it.
   */
  private var isNetworkAvailable = false
  /**
   * Holds the pending delayed retry; scheduleReconnect removes the previous one from the handler
   * before posting, so this field tracks only one pending retry at a time.
   */
  private var reconnectRunnable: Runnable? = null
  private var lastReconnectAttemptTime: Long = 0
  /**
   * Built in connectLoop, sent once in onOpen for the matching socket, and cleared by
   * closeWebSocket.
   */
  private var authPayload: String? = null
  /**
   * Socket callbacks compare their socket with this reference to drop events from sockets that
   * have been replaced or closed.
   */
  private var currentWebSocket: WebSocket? = null
  private val tag = "nf_websocket_ws"
  /**
   * 1000 is the normal-closure status code defined by the WebSocket protocol.
   */
  private val normalClosureCode = 1_000
  /**
   * Compared with the trimmed incoming text in onMessage.
   */
  private val closeMessage = "_CLOSE_"
  private val pingResponse = "ECHO ping"
  private var retryAttempt = 1
  /**
   * start() does its work only while this flag is still false and sets it before registering
   * listeners.
   */
  private val started: AtomicBoolean = AtomicBoolean(false)
  private val connector: WebSocketConnector = WebSocketConnector(context, url, userAgent)
  /**
   * A reopen request from the ping monitor closes the socket the same way a server close request
   * does; onClosed then asks the tracker whether to reopen.
   */
  private val pingManager: PingManager = PingManager(
    onReopen = { closeWebSocket("Ping", true, false) },
    scope = this
  )
  private val authenticator: WebSocketAuthenticator = WebSocketAuthenticator(userAgent, mslClient)
  private val stats: Stats = Stats()
  private val connectionTracker: ConnectionStatus.Tracker = ConnectionStatus.Tracker()
  private val userAgentListener: WebSocketUserAgentListener = WebSocketUserAgentListener()
  /**
   * Built with a one-minute window (60,000 ms); when it reports a limit, openWebSocketConnection
   * schedules a backoff retry instead of opening.
   */
  private val rateLimiter: RateLimiter = RateLimiter(TimeUnit.MINUTES.toMillis(1))
  private val networkMonitor: NetworkMonitor = NetworkMonitor()
  /**
   * Forwards process lifecycle events to the public onBackground and onForeground, which can also
   * be called directly.
   */
  private val appLifecycleListener: AppLifecycle.Listener = object : AppLifecycle.Listener {
    override fun onBackground(appLifecycle: AppLifecycle) {
      Log.i(tag, "onBackground:: received")
      this@WebSocketBridgeImpl.onBackground()
    }

    override fun onForeground(appLifecycle: AppLifecycle) {
      this@WebSocketBridgeImpl.onForeground()
    }
  }

  fun onBackground() {
    // When clients keep the connection in the background, the socket and its ping monitoring stay
    // untouched.
    if (clients.keepsConnectionInBackground()) {
      Log.d(tag, "onBackground:: not closing WS on background!")
    } else {
      Log.i(
        tag, "onBackground:: closing WS on background!"
      )
      closeWebSocket("onBackground", false, false)
    }
  }

  override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
    // closeWebSocket has already nulled currentWebSocket by the time a client-initiated close
    // reports back. A null reference therefore still lets the event through, and only a different
    // live socket causes it to be ignored.
    if (currentWebSocket != null && currentWebSocket != webSocket) {
      Log.d(
        tag, "onClosed:: Closed old websocket, ignore"
      )
      return
    }
    Log.i(
      tag, "onClosed:: code: $code, reason: $reason"
    )
    connectionTracker.onClosed()
    if (connectionTracker.shouldReopen()) {
      Log.i(
        tag, "Reopening connection when previous one is closed..."
      )
      // The tracker's earlier reconnecting mark is passed on, so a reopen after a profile change
      // still counts as a reconnect.
      openWebSocketConnection("Reopen onClosed", connectionTracker.wasReconnecting())
    } else {
      Log.e(
        tag, "Not reopening connection when previous one is closed!"
      )
    }
  }

  @Synchronized
  override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
    if (currentWebSocket != webSocket) {
      Log.d(
        tag, "onClosing:: Closed old websocket, ignore. Code: $code, reason: $reason"
      )
      return
    }
    Log.i(
      tag, "onClosing, code: $code, reason: $reason"
    )
    // Runs only for closes the client did not start, so a server-started close also clears state
    // and notifies clients.
    if (!connectionTracker.isClosedByClient()) {
      closeWebSocket("Close WebSocket by Server", true, false)
    }
  }

  override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
    if (currentWebSocket != webSocket) {
      Log.d(
        tag, "onFailure:: Closed old websocket, ignore"
      )
      return
    }
    Log.e(
      tag, t, "onFailure:: code: ${response?.code}, msg: ${response?.message}"
    )
    connectionTracker.onFailure()
    // Clears the socket before the retry decision, so the isOpenOrOpening checks in the open paths
    // do not see the failed attempt.
    closeWebSocket("onFailure", true, false)

    if (!ConnectivityUtils.isNetworkAvailable(context)) {
      Log.i(
        tag, "onFailure:: no network. Not reconnecting."
      )
    } else {
      val code = response?.code
      connectionTracker.countRetry()
      // A 401 reopens at once without backoff, because openWebSocketConnection fetches fresh
      // credentials each time.
      if (code?.toInt() == HttpURLConnection.HTTP_UNAUTHORIZED) {
        Log.i(tag, "401, not authorized. Cookies are expired, refresh them")
        openWebSocketConnection("reconnectAfterCookieRefresh", false)
      } else {
        Log.d(
          tag, "Not 401, try to reconnect"
        )

        // Once the tracker's retry allowance is used up, this opens directly. While retries
        // remain, the delayed backoff path runs instead; the rate limiter in
        // openWebSocketConnection still caps direct opens.
        if (!connectionTracker.canRetry()) {
          openWebSocketConnection("reconnectOnFailure after max retries", false)
        } else {
          if (!ConnectivityUtils.isNetworkAvailable(context)) {
            Log.i(
              tag,
              "Network is NOT available, do not do exponential backoff. Try to reestablish network when it is available."
            )
          } else {
            scheduleBackoffReconnect()
          }
        }
      }
    }
  }

  override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
    if (currentWebSocket != webSocket) {
      Log.d(
        tag, "onMessage:: Closed old websocket, ignore"
      )
      return
    }
    // Binary frames are only logged; clients receive text frames only.
    Log.d(
      tag,
      "onMessage, bytes received ${bytes.hex()}, this should NOT happen!"
    )
  }

  @Synchronized
  override fun onOpen(webSocket: WebSocket, response: Response) {
    if (currentWebSocket != webSocket) {
      Log.d(
        tag, "onOpen:: Closed old websocket, ignore"
      )
    } else {
      // Sending happens under the same lock as createWebSocket, so the payload set there is
      // visible here.
      authPayload?.let {
        Log.i(tag, "Sending auth payload")
        webSocket.send(it)
      }

      connectionTracker.onOpened()
      // A successful open resets the backoff, so the next failure starts again from the policy's
      // first delay.
      connector.backoffPolicy().reset()
      Log.i(
        tag,
        "It took ${connectionTracker.getOpenDurationMs()} ms to open connection"
      )
    }
  }

  override fun onMessage(webSocket: WebSocket, text: String) {
    if (currentWebSocket != webSocket) {
      Log.d(
        tag, "onMessage:: Closed old websocket, ignore"
      )
    } else {
      Log.i(tag, "onMessage: $text")
      // Every text frame from the current socket, including close requests and ping echoes, counts
      // as activity for the ping monitor.
      pingManager.onMessageReceived()
      val trim = text.trim().toString()
      when (trim) {
        closeMessage -> {
          Log.d(
            tag, "Received request from server to close connection!"
          )
          stats.apply {
            serverCloseRequests = serverCloseRequests + 1
          }
          closeWebSocket("Closing on server request", true, false)
        }
        pingResponse -> {
          Log.i(
            tag, "Received response from server on sent ping!"
          )
          stats.apply {
            pingResponses = pingResponses + 1
          }
        }
        else -> {
          // Only text that is neither the close marker nor the ping echo is checked for auth
          // success; the untrimmed text reaches clients.
          if (authenticator.isAuthSuccess(text)) {
            Log.i(tag, "Auth succeeded, let clients know")
            connectionTracker.onAuthenticated()
            clients.onAuthenticated(connectionTracker)
          } else {
            clients.onMessage(text)
          }
        }
      }
    }
  }

  override fun getConnectionState() = connectionTracker.getState()

  fun reconnect(cause: String) {
    // Resets ping state before opening so a new socket does not inherit old ping timing.
    pingManager.reset()
    openWebSocketConnection(cause, false)
  }

  fun onForeground() {
    // Retries are reset even when no profile is active, so the next session starts with the full
    // retry allowance.
    connectionTracker.resetRetries()
    if (!userAgent.isCurrentProfileActivated) {
      Log.i(tag, "User is NOT logged in, do nothing")
    } else {
      if (connectionTracker.isOpenOrOpening()) {
        Log.i(
          tag, "WebSocket is open or opening, noop"
        )
      } else {
        Log.i(
          tag, "onForegrounding:: WebSocket is closed, reopen"
        )
        pingManager.reset()
        openWebSocketConnection("onForeground", false)
      }
    }
  }

  fun stop() {
    Log.i(tag, "Stop websocket...")
    closeWebSocket("User logout", false, false)
  }

  private fun scheduleBackoffReconnect() {
    // Once the policy refuses more retries, nothing is scheduled, and only a later event such as
    // foregrounding or network return reopens.
    if (!connector.backoffPolicy().canRetry()) {
      Log.e(
        tag, "Can not retry to reconnect anymore using backoff policy"
      )
    } else {
      val maxDelay = connector.backoffPolicy().nextDelayMs()
      val retryDelay = pingManager.getRetryDelayMs()
      // The larger delay wins: a backoff of 2,000 ms and a ping retry delay of 5,000 ms give 5,000
      // ms.
      val delay = max(maxDelay, retryDelay)
      Log.i(
        tag, "Reached max retry count for web socket, starting exponential backoff ($delay ms)"
      )
      scheduleReconnect(delay)
    }
  }

  override fun start() {
    if (!started.get()) {
      started.set(true)
      Log.i(tag, "Start websocketBridge...")
      // The bridge is handed to the user listener before that listener is registered.
      appLifecycle.addListener(appLifecycleListener)
      WebSocketUserAgentListener.Companion.setBridge(this)
      userAgent.addListener(userAgentListener)
      networkMonitor.registerNetworkListener(context, ConnectivityCallback())
      openWebSocketConnection("onStart", false)
    }
  }

  /**
   * Starts a background coroutine to open the WebSocket connection
   */
  @Synchronized
  private fun openWebSocketConnection(cause: String, isReconnecting: Boolean) {
    Log.i(tag, "openWebSocketConnection cause:$cause")
    // Checks run in order: inactive profile, rate limit, then already open or opening; only when
    // all pass is a connection launched.
    if (!userAgent.isCurrentProfileActivated) {
      Log.i(
        tag, "User is NOT logged in, do nothing"
      )
    } else if (rateLimiter.isRateLimited()) {
      Log.w(
        tag, "openWebSocketConnection:: skipping - too many attempts."
      )
      scheduleBackoffReconnect()
    } else if (connectionTracker.isOpenOrOpening()) {
      Log.i(
        tag, "openWebSocketConnection skipping - openOrOpening"
      )
    } else {
      // Marking the tracker as opening inside the synchronized method makes a second call skip
      // before the coroutine has created the socket.
      connectionTracker.onOpening(isReconnecting)
      launch {
        connectLoop()
      }
    }
  }

  /**
   * Fetches the credentials and opens the web socket with the resulting auth payload
   */
  private suspend fun connectLoop() {
    try {
      // If fetchCredentials returns null, no socket is created and a backoff retry is scheduled.
      authenticator.fetchCredentials()?.let {
        // Credential fetching suspends on the IO dispatcher from coroutineContext, not on the
        // caller's thread.
        createWebSocket(authenticator.buildAuthPayload(it))
      } ?: run {
        connectionTracker.onFailure()
        scheduleBackoffReconnect()
      }
    } catch (e: Exception) {
      // Any exception from fetching, building the payload or connecting is handled the same way as
      // missing credentials.
      Log.e(tag, "Error occurred, retrying: ${e.message}")
      connectionTracker.onFailure()
      scheduleBackoffReconnect()
    }
  }

  @Synchronized
  private fun createWebSocket(payload: String) {
    // If callbacks for the new socket arrive on another thread, the synchronized onOpen waits for
    // this method, so it sees the socket and payload already assigned.
    val socket = connector.connect(this)
    currentWebSocket = socket
    pingManager.webSocket = socket
    authPayload = payload
  }

  @Synchronized
  private fun closeWebSocket(
    cause: String,
    reconnectToStopLoop: Boolean,
    markReconnecting: Boolean = false
  ) {
    Log.i(
      tag, "Close websocket, caused by $cause"
    )
    // The tracker is updated before close() is called, so the socket callbacks that follow can
    // read isClosedByClient and shouldReopen.
    connectionTracker.onClosing(markReconnecting, reconnectToStopLoop)
    currentWebSocket?.close(normalClosureCode, cause)
    currentWebSocket = null
    pingManager.webSocket = null
    authPayload = null
    // Clients are notified on every call, even when no socket was open.
    clients.onDisconnected()
  }

  /**
   * Sends a message to the backend
   * @param content message content
   *
   * @return {@code true} if the message was enqueued for sending to the server;
   *      {@code false} if the message will not be sent
   */
  @Synchronized
  override fun sendMessage(content: String): Boolean {
    // Returns false when no socket is current, for example while credentials are still being
    // fetched.
    val result = currentWebSocket?.send(content) ?: false
    Log.i(tag, "sendMessage $result for $content")
    return result
  }

  fun onProfileChange() {
    Log.i(tag, "onProfileChange")
    pingManager.reset()
    if (connectionTracker.isOpenOrOpening()) {
      // An open connection is closed with the reconnecting mark; onClosed reopens it if the
      // tracker allows. A closed connection is opened directly.
      closeWebSocket("onProfileChange", true, true)
    } else {
      pingManager.reset()
      openWebSocketConnection("onProfileChange", false)
    }
  }

  private fun scheduleReconnect(delay: Long) {
    // A zero or negative delay schedules nothing.
    if (delay > 0) {
      reconnectRunnable?.let { handler.removeCallbacks(it) }
      reconnectRunnable = Runnable { retryOpen(delay) }
      val reconnectDelay = delay
      Log.i(
        tag, "Scheduling reconnection attempt after $reconnectDelay ms"
      )
      reconnectRunnable?.let { handler.postDelayed(it, reconnectDelay) }
    }
  }

  private fun retryOpen(delay: Long) {
    // Rechecks the state when the retry fires, because another path may have reopened during the
    // wait.
    if (!connectionTracker.isOpenOrOpening()) {
      lastReconnectAttemptTime = GameClock.Default.currentTimeMillis()
      openWebSocketConnection("retrying open after waiting $delay ms", false)
    } else {
      Log.i(tag, "Connection already open or opening, skipping reconnection attempt")
    }
  }

  inner class ConnectivityCallback : WebSocketProxy.NetworkListener() {
    override fun onAvailable(network: Network) {
      if (!isNetworkAvailable) {
        isNetworkAvailable = true
        connectionTracker.resetRetries()
        Log.d(
          tag,
          "Internet connection is available, websocket?"
        )
        if (userAgent.isCurrentProfileActivated) {
          reconnect("connectivity available & isCurrentProfileActivated")
        }
      }
    }

    override fun onLost(network: Network) {
      Log.d(
        tag,
        "Internet connection is lost"
      )
      isNetworkAvailable = false
      // Passes false for reconnecting, so the connection waits for onAvailable instead of retrying
      // while offline.
      closeWebSocket("Network lost", false)
    }
  }

  /**
   * Counters for server close requests and ping responses
   */
  data class Stats(
    var serverCloseRequests: Int = 0,
    var pingResponses: Int = 0,
    @JvmField var pingsSent: Int = 0
  )
}
