package com.netflix.mediaclient.service

/**
 * Told once whether an agent initialized: onReady with the agent, or onFailed. T is an agent type,
 * so a raw listener (PlayerEventManager's) is handed an Agent.
 */
interface AgentReadyListener<T : Agent> {
    fun onReady(agent: T)

    fun onFailed()
}
