/*
 * Bridges the callback-style AccessApi onto an access service whose calls suspend. Each call that
 * returns data is launched as a coroutine in this class's own context, Dispatchers.IO unless
 * another is given. The result is then handed to the callback on the main dispatcher. Showing or
 * hiding the button and adding or removing event handlers pass straight to the service without a
 * coroutine. Instances come only from create, which keeps the default tag and context.
 */
package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.Callback
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.games.player.access.AccessService as AccessManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Client implementation of [AccessApi].
 */
class AccessClientImpl private constructor(
    val access: AccessManager,
    override val metrics: ApiMetrics,
    override val tag: String = "AccessClientImpl",
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : ApiMetricsReporter, AccessApi, CoroutineScope {
  private val mutex = Mutex()

  suspend fun prepare() {
    access.checkPlayerAccess()
  }

  /** AccessApi implementation **/
  override fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>) {
    // launch uses this scope's coroutineContext, so the service call runs off the main thread by
    // default.
    launch {
      val result = access.requestPlayerAccess(false)
      // The switch to Main means onResult always runs on the UI thread, so callbacks may touch
      // views directly.
      withContext (Dispatchers.Main) {
        callback.onResult(result)
      }
    }
  }

  override fun getPlayerTransferInfo(callback: Callback<PlayerTransferInfo>) {
    launch {
      val result = access.getPlayerTransferInfo()
      withContext (Dispatchers.Main) {
        callback.onResult(result)
      }
    }
  }

  override fun getPlayerAuthorizationCode(callback: Callback<String>) {
    launch {
      // The token result passes through reportResult from ApiMetricsReporter, and the callback
      // receives whatever that returns.
      val result = reportResult(access.fetchPlayerToken())
      withContext (Dispatchers.Main) {
        callback.onResult(result)
      }
    }
  }

  override fun showNetflixAccessButton(activity: Activity) {
    // The one-argument form places the button at Location.TopRight.
    showNetflixAccessButton(activity, Location.TopRight)
  }

  override fun showNetflixAccessButton(activity: Activity, location: Location) {
    access.showNetflixAccessButton(activity, location)
  }

  override fun hideNetflixAccessButton(activity: Activity) {
    access.hideNetflixAccessButton(activity)
  }

  @Deprecated("Use requestPlayerAccess instead", replaceWith = ReplaceWith("requestPlayerAccess()"))
  override fun showNetflixAccessUIIfNecessary() {
    launch {
      // Passes true, where requestPlayerAccess passes false, and drops the result because this
      // method has no callback.
      access.requestPlayerAccess(true)
    }
  }

  override fun presentUpgradeMembership() {
    // Launched on Main instead of the scope's default context, so showUpgradeMembership starts on
    // the UI thread.
    launch(Dispatchers.Main) {
      access.showUpgradeMembership()
    }
  }

  override fun registerEventHandler(eventHandler: EventHandler) {
    access.addEventHandler(eventHandler)
  }

  override fun unregisterEventHandler(eventHandler: EventHandler) {
    access.removeEventHandler(eventHandler)
  }

  suspend fun fetchMetric() {
    access.resetPlayerAccess()
  }

  companion object {
    /** The one way to build the client: the access service it hands each call to. */
    fun create(access: AccessManager, metrics: ApiMetrics): AccessClientImpl = AccessClientImpl(access, metrics)
  }
}
