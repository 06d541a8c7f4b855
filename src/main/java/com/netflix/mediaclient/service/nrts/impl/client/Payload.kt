/*
 * Serializable request payload holding the operation id and the topics being subscribed to.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.impl.client.Topic as RequestTopic
import kotlinx.serialization.Serializable

@Serializable
data class Payload constructor(val operationId: String,
                               val topics: List<RequestTopic>)
