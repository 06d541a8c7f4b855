package com.netflix.games.internal

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformImpl

/*
 * The forms in which the SDK's test hooks reach the platform's agents: each hands on to the
 * platform's agent repository (NetflixPlatformImpl.getAgentRepository).
 */

/** The platform's agents, looked up by name or by type. */
internal val NetflixPlatform.agentRegistry: AgentRepository
    get() = (this as NetflixPlatformImpl).getAgentRepository()

/** The same repository, under the name the login commands use. */
internal val NetflixPlatform.serviceManager: AgentRepository
    get() = agentRegistry

internal fun AgentRepository.getAgentByName(name: String): Agent? = getAgent(name)
