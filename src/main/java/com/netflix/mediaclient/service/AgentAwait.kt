package com.netflix.mediaclient.service

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until [agent] is ready; returns at once when it already is. A failed agent is never
 * ready, so its callers wait on.
 */
suspend fun await(agent: Agent) {
    if (agent.isReady()) return
    suspendCancellableCoroutine { continuation ->
        agent.addReadyListener(object : AgentReadyListener<Agent> {
            override fun onReady(agent: Agent) {
                if (continuation.isActive) continuation.resume(Unit)
            }

            override fun onFailed() {}
        })
    }
}
