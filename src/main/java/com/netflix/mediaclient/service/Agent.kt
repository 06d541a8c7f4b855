package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/**
 * Dependencies are given as agent names; the factory, for example, makes DeviceAuthAgent depend on
 * "NetworkAgent".
 */
interface Agent : PlatformComponent {
    /**
     * Name of this agent.
     */
    fun getAgentName(): String

    fun getPlatformClientContext(): PlatformClientContext

    fun isStarted(): Boolean

    fun getGraphQLClient(): GraphQLClient

    /**
     * Returns the list of agent names this agent depends on.
     */
    fun getDependencies(): List<String>

    /**
     * @return true once the agent has initialized successfully
     */
    fun isReady(): Boolean

    /**
     * Records that the named dependency has initialized; true when all of them have.
     */
    fun markDependencyInitialized(dependencyName: String): Boolean

    /**
     * Register a listener that is notified when the agent is ready.
     */
    fun addReadyListener(listener: AgentReadyListener<in Agent>)
}
