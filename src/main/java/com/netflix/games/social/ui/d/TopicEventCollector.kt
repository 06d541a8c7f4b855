/*
 * Receives one topic's events, logs each, and forwards to the handler's eventSink those for which
 * eventCache returns false.
 */
package com.netflix.games.social.ui.d

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.nrts.api.TopicMessage as TopicEvent
import kotlinx.coroutines.flow.FlowCollector

internal class TopicEventCollector(private val topic: String, private val handler: SocialSubscriptionHandlerImpl) :
    FlowCollector<TopicEvent> {
    override suspend fun emit(event: TopicEvent) {
        Log.d("nf_socialSubscriptionHandler", "Received event $event for topic $topic")
        // The cache call runs on every event, forwarded or not.
        if (!handler.eventCache.updateAndCheckUnchanged(topic, event)) {
            handler.eventSink.onNrtsEvent(topic, event)
        }
    }

}
