package com.netflix.mediaclient.service

/**
 * What an agent runs in: it looks up the other agents by type.
 */
interface AgentHost {
    fun <T : Agent> getAgent(clazz: Class<T>): T?
}
