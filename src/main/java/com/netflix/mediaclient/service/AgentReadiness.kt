/*
 * Turns an agent's ready or failed callback into a suspending call: the coroutine resumes with a
 * success status when the agent becomes ready and a failure status otherwise.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusConstants
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T : Agent> awaitAgentStatus(agent: T): Status = suspendCancellableCoroutine { cont ->
    agent.addReadyListener(object : AgentReadyListener<Agent> {
        override fun onReady(agent: Agent) {
            cont.resume(StatusConstants.SUCCESS)
        }

        override fun onFailed() {
            cont.resume(StatusConstants.FAILURE)
        }
    })
}
