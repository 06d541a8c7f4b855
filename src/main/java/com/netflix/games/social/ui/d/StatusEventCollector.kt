/*
 * Logs each subscription status event from the topic agent, a Summary as success with its value
 * and a Details as failure with its name.
 */
package com.netflix.games.social.ui.d

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.nrts.api.MetricEvent as SubscriptionResult
import kotlinx.coroutines.flow.FlowCollector

internal object StatusEventCollector : FlowCollector<SubscriptionResult> {
    override suspend fun emit(statusEvent: SubscriptionResult) {
        // Events of neither subtype are not logged.
        when (statusEvent) {
            is SubscriptionResult.Summary -> Log.d("nf_socialSubscriptionHandler", "Subscription successful! topic: ${statusEvent.value}")
            is SubscriptionResult.Details -> Log.d("nf_socialSubscriptionHandler", "Subscription failed topic: ${statusEvent.name}")
        }
    }
}
