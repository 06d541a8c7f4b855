/*
 * Looks up NrtsAgent by name in the platform registry and passes each of its events to an
 * NrtsEventCollector built with the shared agent and user agent.
 */
package com.netflix.games.social.ui.d

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.nrts.agent.NrtsAgent
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Collects the events of the NrtsAgent for [userAgent]
 */
internal class NrtsEventObserver(
    private val socialUiAgent: SocialUiAgentImpl,
    private val userAgent: UserAgent
) {

    suspend operator fun invoke() {
        // The cast throws if the lookup gives null.
        val registryFlow = (NetflixPlatformProvider.netflixPlatformProperty
            ?.agentRegistry()
            ?.getAgent("NrtsAgent") as NrtsAgent)
            .events()
        registryFlow.collect(NrtsEventCollector(socialUiAgent, userAgent))
    }
}
