package com.netflix.mediaclient.service

/**
 * Told once whether an agent initialized: onReady with the agent, or onFailed.
 */
interface AgentReadyListener<T> {
    fun onReady(agent: T)

    fun onFailed()
}
