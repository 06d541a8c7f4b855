/*
 * Keeps one process-wide platform instance, created lazily from a client context and a logger, and
 * routes agent lookups and ready listeners to it. Creation, lookup and listener registration are
 * synchronized on this object, so concurrent first calls create the platform only once. When no
 * platform exists yet, listener registration reports failure at once instead of waiting, and the
 * suspending wait then resumes with null.
 */
package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.session.GamePlaySessionAgent
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object NetflixPlatformProvider {
    private var netflixPlatform: NetflixPlatformImpl? = null
    val netflixPlatformProperty: NetflixPlatformImpl?
        get() = netflixPlatform

    /** The same platform, in the call form that other callers use. */
    @JvmName("netflixPlatformPropertyOrNull")
    fun getNetflixPlatformProperty(): NetflixPlatformImpl? = netflixPlatform

    @Synchronized
    fun getNetflixPlatform(): NetflixPlatform? {
        return netflixPlatform
    }

    @Synchronized
    fun getOrCreateNetflixPlatform(
        clientContext: PlatformClientContext,
        clLogger: ClLogger = DefaultClLogger()
    ): NetflixPlatform {
        // A logger passed here is used only when this call creates the platform; an existing
        // platform is returned unchanged.
        return getNetflixPlatform() ?: createNetflixPlatform(clientContext, clLogger)
    }

    @Synchronized
    fun <T : Agent> registerAgentReadyListener(clazz: Class<T>, listener: AgentReadyListener<in T>) {
        val netflixPlatform: NetflixPlatformImpl? = netflixPlatform
        if (netflixPlatform != null) {
            netflixPlatform.registerAgentReadyListener(clazz, listener)
        } else {
            listener.onFailed()
        }
    }

    /**
     * Resumes with the agent when it becomes ready, or with null on failure, including the case
     * where no platform has been created.
     */
    suspend fun <T : Agent> waitForAgent(clazz: Class<T>): T? = suspendCancellableCoroutine { continuation ->
        // suspendCancellableCoroutine lets you manually control when and how coroutine will resume
        registerAgentReadyListener(clazz, object : AgentReadyListener<T> {
            override fun onReady(agent: T) {
                continuation.resume(agent)
            }

            override fun onFailed() {
                continuation.resume(null)
            }
        })
    }

    @Synchronized
    private fun createNetflixPlatform(context: PlatformClientContext, logger: ClLogger): NetflixPlatform {
        val impl = NetflixPlatformFactory.createNetflixPlatform(context, logger)
        netflixPlatform = impl
        return impl
    }

    /**
     * Returns null at any step where the platform, the repository or the session agent is missing.
     */
    fun getGamePlaySessionId(): String? {
        return netflixPlatform?.getAgentRepository()
            ?.getAgent(GamePlaySessionAgent::class.java)
            ?.getGamePlaySessionId()
    }

    /** The same id, in the property form that most Kotlin callers read. */
    val gamePlaySessionId: String?
        @JvmName("gamePlaySessionId")
        get() = getGamePlaySessionId()
}
