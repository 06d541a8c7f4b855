/*
 * Provides player handle operations (setting a handle, checking whether it is available, fetching
 * or prefetching a suggested one, tooltip state) and the profile list. It pulls these from the
 * UserAgent, the GameUserManager and the auto handle agent found in the platform's agent registry.
 * Each suspend method moves onto ioSafeContext, checks for cancellation and waits for the
 * UserAgent. When an agent or a response is missing, it answers with an Unknown-status result
 * instead of null. The tooltip and profile calls register agent-ready listeners and finish later
 * in callbacks, and the profile listener writes lastProfile, which is shared across calls.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.AutoHandleRequest
import com.netflix.mediaclient.android.app.StatusConstants

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * By default the work runs on the IO dispatcher, with a handler that logs any exception that
 * reaches it uncaught.
 */
class IdentityRepositoryImpl(
    private val ioSafeContext: CoroutineContext = Dispatchers.IO + exceptionHandler,
) : IdentityRepository {
    companion object {
        const val TAG = "nf_IdentityRepositoryImpl"

        /**
         * This is a getter, so each access builds a new handler object.
         */
        val exceptionHandler: CoroutineExceptionHandler
            get() = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    Log.e(TAG, exception, "IdentityRepository Failed")
                }
            }

        // Looks up the game features agent and returns its auto handle agent, if available
        private fun autoHandleAgent(): AutoHandleAgent? {
            // Any missing link gives null: no platform, no registry, or no agent under that name.
            return (NetflixPlatformProvider.netflixPlatformProperty?.getAgentRegistry()?.getAgent("GameFeaturesAgent") as GameFeaturesAgent?)?.getAutoHandleAgent()
        }
    }

    override suspend fun usePrefetchedSuggestedHandle(): AutoHandleRequest.Response = withContext(ioSafeContext) {
        ensureActive()
        // The UserAgent is awaited only as a readiness gate and is not used afterwards.
        NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return@withContext AutoHandleRequest.Response(PlayerIdentityStatus.Unknown)
        // A missing auto handle agent and a null prefetch result both end as an Unknown response.
        autoHandleAgent()?.CompositeMetrics() ?: AutoHandleRequest.Response(PlayerIdentityStatus.Unknown)
    }

    /**
     * Returns false when the auto handle agent is unavailable.
     */
    override fun shouldShowSuggestHandleTooltip(): Boolean =
        autoHandleAgent()?.set() ?: false

    override fun suggestHandleTooltipShown() {
        // The tooltip is marked as shown only after the UserAgent becomes ready, so this method
        // may return before that happens.
        NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onReady(agent: UserAgent) {
                autoHandleAgent()?.diff()
            }

            override fun onFailed() {
                Log.e(TAG, "suggestHandleTooltipShown registerAgentReadyListener failed")
            }
        })
    }

    override suspend fun setHandle(handle: String): SetHandleRequest.Result = withContext(ioSafeContext) {
        ensureActive()
        val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return@withContext SetHandleRequest.Result(
            SetHandleStatus.Unknown, null, null)

        // setHandle may return null, and the log line shows that null before any fallback is
        // applied.
        val result = userAgent.setHandle(handle).also {
            Log.d(TAG, "SetHandle $handle Response $it")
        }
        // The auto handle agent gets the raw, possibly null result, not the Unknown fallback built
        // on the next line.
        autoHandleAgent()?.diff(result)
        result ?: SetHandleRequest.Result(SetHandleStatus.Unknown, null, null)
    }

    override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result =
        withContext(ioSafeContext) {
            ensureActive()
            val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return@withContext CheckHandleAvailabilityRequest.Result(
                SetHandleStatus.Unknown, null)
            // The elvis applies to the value that also passes through, so a null availability
            // result becomes an Unknown result.
            CheckHandleAvailabilityRequest(userAgent, handle).putMetric().also {
                Log.d(TAG, "CheckHandleAvailabilityRequest $handle Response $it")
            } ?: CheckHandleAvailabilityRequest.Result(SetHandleStatus.Unknown, null)
        }

    override suspend fun fetchSuggestedHandle(): AutoHandleRequest.Response = withContext(ioSafeContext) {
        ensureActive()
        NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return@withContext AutoHandleRequest.Response(PlayerIdentityStatus.Unknown)
        // Unlike usePrefetchedSuggestedHandle, this goes through getMetric, which runs fetchHandle
        // rather than prefetchHandle.
        autoHandleAgent()?.getMetric() ?: AutoHandleRequest.Response(PlayerIdentityStatus.Unknown)
    }

    /**
     * This field is written from the listener callback on every ready notification and keeps the
     * last current profile that was seen.
     */
    private var lastProfile: UserProfile? = null
    override fun getProfilesList(callback: (Status, List<UserProfile>, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object :
            AgentReadyListener<GameUserManager> {
            override fun onReady(agent: GameUserManager) {
                // filterNotNull drops null entries, and a null profiles list takes the else
                // branch, which passes an empty list with lastProfile.
                agent.profiles?.filterNotNull().also { profileList ->
                    lastProfile = agent.userProfile
                    if (profileList != null) {
                        callback(StatusConstants.OK, profileList, agent.userProfile)
                    } else {
                        callback(StatusConstants.OK, listOf(), lastProfile)
                    }
                }
            }

            // On failure the callback still runs once, with FAILURE, an empty list and no current
            // profile.
            override fun onFailed() {
                Log.e(TAG, "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                callback(StatusConstants.FAILURE, listOf(), null)
            }

        })
    }
}

/** The auto handle agent's calls under the names this repository makes them by. */
private suspend fun AutoHandleAgent.CompositeMetrics() = prefetchHandle()
private suspend fun AutoHandleAgent.getMetric() = fetchHandle()
private fun AutoHandleAgent.set() = shouldShowAutoHandleTooltip()
private fun AutoHandleAgent.diff() = onTooltipShown()
private fun AutoHandleAgent.diff(result: SetHandleRequest.Result) = onHandleResult(result)
private suspend fun CheckHandleAvailabilityRequest.putMetric() = checkAvailability()
