package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.equals
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.diff
import com.netflix.nfgsdk.internal.playeridentity.getMetric
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.putMetric

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.withContext

/**
 * Defaults to the IO dispatcher plus a handler that only logs, so work started in this context is
 * logged under TAG.
 */
class IdentityRepositoryImpl(
    private val ioSafeContext: CoroutineContext = Dispatchers.IO + exceptionHandler,
) : IdentityRepository {
    companion object {
        const val TAG = "nf_IdentityRepositoryImpl"

        /**
         * A getter, so every read builds a new handler instance.
         */
        val exceptionHandler: e0_2
            get() = object : AbstractCoroutineContextElement(e0_2.k), e0_2 {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    Log.CompositeMetrics(TAG, "IdentityRepository Failed", exception)
                }
            }

        // Looks up the game features agent and returns its auto handle agent, if available
        private fun autoHandleAgent(): AutoHandleAgent? {
            // Yields null when the platform, the "GameFeaturesAgent" lookup or the cast fails, and
            // every caller treats null as "no auto handle support".
            return (NetflixPlatformProvider.netflixPlatformProperty?.CompositeMetrics()?.getMetric("GameFeaturesAgent") as equals?)?.addMetricsCollector()
        }
    }

    override suspend fun usePrefetchedSuggestedHandle(): putMetric.putMetric_2 = withContext(ioSafeContext) {
        g0_2.f(this)
        // Nothing is asked of the auto handle agent until a UserAgent is ready. If none arrives,
        // the result is Unknown.
        NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return@withContext putMetric.putMetric_2(diff.Unknown)
        autoHandleAgent()?.CompositeMetrics() ?: putMetric.putMetric_2(diff.Unknown)
    }

    /**
     * Does not wait for UserAgent, so it answers false while the auto handle agent is unavailable.
     */
    override fun shouldShowSuggestHandleTooltip(): Boolean =
        autoHandleAgent()?.set() ?: false

    override fun suggestHandleTooltipShown() {
        // Deferred until UserAgent is ready. On failure the tooltip is never marked as shown, and
        // the failure is only logged.
        NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent>() {
            override fun onReady(agent: UserAgent) {
                autoHandleAgent()?.diff()
            }

            override fun onFailed() {
                Log.getMetric(TAG, "suggestHandleTooltipShown registerAgentReadyListener failed")
            }
        })
    }

    override suspend fun setHandle(handle: String): SetHandleRequest.Result = withContext(ioSafeContext) {
        g0_2.f(this)
        val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return@withContext SetHandleRequest.Result(
            getMetric.Unknown, null, null)

        val result = userAgent.setHandle(handle).also {
            Log.putMetric(TAG, "SetHandle $handle Response $it")
        }
        // The auto handle agent sees the raw result even when it is null. The Unknown fallback is
        // only for the caller.
        autoHandleAgent()?.diff(result)
        result ?: SetHandleRequest.Result(getMetric.Unknown, null, null)
    }

    override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result =
        withContext(ioSafeContext) {
            g0_2.f(this)
            val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return@withContext CheckHandleAvailabilityRequest.Result(
                getMetric.Unknown, null)
            CheckHandleAvailabilityRequest(userAgent, handle).putMetric().also {
                Log.putMetric(TAG, "CheckHandleAvailabilityRequest $handle Response $it")
            } ?: CheckHandleAvailabilityRequest.Result(getMetric.Unknown, null)
        }

    override suspend fun fetchSuggestedHandle(): putMetric.putMetric_2 = withContext(ioSafeContext) {
        g0_2.f(this)
        NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return@withContext putMetric.putMetric_2(diff.Unknown)
        autoHandleAgent()?.getMetric() ?: putMetric.putMetric_2(diff.Unknown)
    }

    /**
     * Refreshed on every ready callback and reused when the profile list is null.
     */
    private var lastProfile: UserProfile? = null
    override fun getProfilesList(callback: (Status, List<UserProfile>, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object :
            AgentReadyListener<GameUserManager>() {
            override fun onReady(agent: GameUserManager) {
                agent.equals()?.toList().also { profileList ->
                    lastProfile = agent.CompositeMetricsCollectorBuilder()
                    if (profileList != null) {
                        callback(com.netflix.mediaclient.android.app.diff.diff, profileList, agent.CompositeMetricsCollectorBuilder())
                    } else {
                        // A null list still reports the same status as success, with an empty
                        // list.
                        callback(com.netflix.mediaclient.android.app.diff.diff, listOf(), lastProfile)
                    }
                }
            }

            override fun onFailed() {
                Log.getMetric(TAG, "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                // On failure the callback gets an empty list and no profile.
                callback(com.netflix.mediaclient.android.app.diff.getClockTicksPerSecond, listOf(), null)
            }

        })
    }
}
