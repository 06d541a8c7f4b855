/*
 * Fetches an OAuth login URL on the IO dispatcher and returns it with a status code. execute first
 * waits for the user agent through a ready listener, bounded by a timeout, and stores the outcome.
 * It then builds a login URL request from the agent's metrics and the logger, and returns either
 * the request's error status or OK with the URL.
 */
package com.netflix.mediaclient.ui.auth.oauth2

import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.login.OAuthLoginUrlRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * OAuth2 login flow. Responsible for initiating an OAuth flow and giving the UI the URL.
 */
class OAuth2LoginFlow(
    val clLogger: ClLogger = DefaultClLogger()
) {

    private var userAgent: UserAgent? = null

    private suspend fun waitForUserAgent(): UserAgent? {
        // A stored agent is returned at once; otherwise the call suspends until the listener
        // reports ready or failed. A null outcome is stored too, so the next call waits again.
        return userAgent ?: try {
            withTimeout(USER_AGENT_READY_TIMEOUT_MS) {
                suspendCancellableCoroutine<UserAgent?> { cont ->
                    NetflixPlatformProvider.registerAgentReadyListener(
                        UserAgent::class.java,
                        object : AgentReadyListener<UserAgent> {
                            override fun onFailed() {
                                cont.resume(null)
                            }

                            override fun onReady(agent: UserAgent) {
                                cont.resume(agent)
                            }
                        }
                    )
                }
            }
        } catch (e: TimeoutCancellationException) {
            // A timeout gives the same null as onFailed, which execute turns into
            // NGP_PLATFORM_NOT_CREATED.
            null
        }.also {
            userAgent = it
        }
    }

    suspend fun execute(): Result = withContext(Dispatchers.IO) {
        val agent = waitForUserAgent() ?: return@withContext Result(StatusCode.NGP_PLATFORM_NOT_CREATED)
        val request = OAuthLoginUrlRequest(agent.metrics, clLogger)
        val metrics = request.fetch()
        // On an error status only that status is returned, so loginUrl stays null.
        if (metrics.status.isError()) {
            return@withContext Result(metrics.status)
        }
        val url = metrics.loginUrl

        Log.d(TAG, "OAuth login url: $url")

        return@withContext Result(StatusCode.OK, url)
    }

    /**
     * Result of OAuth2 login flow.
     *
     * @param loginUrl OAuth2 login URL that the user should go to log in.
     */
    data class Result(val statusCode: StatusCode, val loginUrl: String? = null)

    companion object {
        private const val TAG = "nf_OAuth2LoginFlow"
        /**
         * Ten seconds, the longest waitForUserAgent suspends before giving up.
         */
        private const val USER_AGENT_READY_TIMEOUT_MS: Long = 10_000
    }
}
