package com.netflix.mediaclient.service.nrts.impl.reporting

import com.netflix.mediaclient.service.nrts.api.TopicMessage

/** Told of what the push channel receives: an accepted event, a message it cannot use. */
interface EventReporter {
    fun reportEvent(event: TopicMessage)

    fun reportInvalidMessage(message: String)

    fun reportParseError(message: String, error: Throwable)
}
