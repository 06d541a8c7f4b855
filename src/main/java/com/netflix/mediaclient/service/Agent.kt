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
    val name: String

    val context: PlatformClientContext

    val isStarted: Boolean

    val metrics: GraphQLClient

    /**
     * Returns the list of agent names this agent depends on.
     */
    val dependencies: List<String>

    /**
     * @return true if the identifier is provided, false otherwise
     */
    fun hasCapability(identifier: String): Boolean

    /**
     * Register a listener that is notified when the agent is ready.
     */
    fun registerReadyListener(listener: AgentReadyListener<in Agent>)
}
