/*
 * Exposes social features as callback-style calls by forwarding each request to a SocialService.
 * Panel-showing methods launch straight onto the main dispatcher, while data requests run in this
 * object's own coroutine scope and then switch to Main to hand the result to the caller's
 * callback. Event-handler registration passes straight through on the caller's thread.
 * removeFriend also rewrites two backend error codes before delivering its result.
 */
package com.netflix.games.social

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.core.CoreApi
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.player.profiles.Profile
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own CoroutineScope, so every bare launch below inherits coroutineContext, which
 * defaults to Dispatchers.IO; passing another context changes where service calls run.
 */
class SocialApiImpl(
    private val collector: SocialService,
    private val metricsConfig: ApiMetrics,
    override val namespace: String ="nf_socialApiImpl",
    override val coroutineContext: CoroutineContext = Dispatchers.IO): SocialApi, CoreApi, CoroutineScope{

    companion object {}
    override fun metricsConfig(): ApiMetrics {
       return metricsConfig
    }

    override fun showSocialModal(namespace: String) {
        // The panel is shown from Main whatever the scope's own context is, and this method
        // returns before the panel call runs.
        launch(Dispatchers.Main) {
            collector.showSocialPlayerPanel(namespace)
        }
    }

    override fun showBlockPlayerModal(playerId: String) {
        launch(Dispatchers.Main) {
            collector.showBlockPlayerPanel(playerId)
        }
    }

    override fun showReportPlayerModal(playerId: String) {
        launch(Dispatchers.Main) {
            collector.showReportPlayerPanel(playerId)
        }
    }

    /**
     * Unlike the other methods, registration does not launch a coroutine and runs on the caller's
     * thread.
     */
    override fun registerEventHandler(event: SocialEventHandler) {
        collector.registerEventHandler(event)
    }

    override fun unregisterEventHandler(event: SocialEventHandler) {
        collector.unregisterEventHandler(event)
    }

    override fun getFriends(callback: Callback<List<Profile>>) {
        log("listFriendships(callback=$callback)")
        launch {
            // The service call runs on the scope's context, and only delivery moves to Main, so
            // callbacks are always invoked on the main dispatcher.
            val result = collector.getFriends().wrap()
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun getBlocks(callback: Callback<List<Profile>>) {
        launch {
            val result = collector.getBlockedPlayers().wrap()
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun removeFriend(playerId: String, callback: Callback<String>) {
        log("removeFriend(callback=$callback)")
        launch {
            val result = collector.removeFriend(playerId).wrap()
            withContext(Dispatchers.Main) {
                // Backend error codes are mapped to the public social error codes
                when {
                    // The safe call lets a result without an error fall through to else; for
                    // example, code -6109 reaches the callback as -8004 with ErrorCodes' message,
                    // replacing the original error.
                    result.error?.code == -6109 -> {
                        callback.onResult(NetflixResult.withError(-8004, ErrorCodes.getErrorString(-8004)))
                    }
                    result.error?.code == -6103 -> {
                        callback.onResult(NetflixResult.withError(-8003, ErrorCodes.getErrorString(-8003)))
                    }
                    else -> callback.onResult(result)
                }
            }
        }
    }

    override fun getPresenceInfo(playerIds: List<String>, callback: Callback<Map<String, PresenceInfoResult>>) {
        log("getPlayersPresence(playerIds=$playerIds, callback=$callback)")
        launch {
            val result = collector.getPresenceInfo(playerIds).wrap()
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }
}
