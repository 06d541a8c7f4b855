/*
 * Serializable subscribe message wrapping a payload, with category and type defaulting to "nrts"
 * and "subscribe".
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.impl.client.Payload as SubscriptionPayload
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionRequest(
    val payload: SubscriptionPayload,
    val category: String = "nrts",
    val type: String = "subscribe"
)
