package com.netflix.fcm

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a freshly requested push token when collection starts.
 */
internal class CredentialsSource(
    private val agent: MessagingOnboardingAgent
) : suspend (FlowCollector<String?>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<String?>
    ) {
        // Runs when collection starts. It emits one fetched token, or null if the request failed,
        // before any later value.
        collector.emit(agent.fetchToken())
    }
}
