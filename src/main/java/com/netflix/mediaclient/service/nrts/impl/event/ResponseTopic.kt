package com.netflix.mediaclient.service.nrts.impl.event

import kotlinx.serialization.Serializable

/**
 * The server's result for one topic of a subscribe request, in the request's order: whether it
 * was subscribed and the subscription id that its events will carry.
 */
@Serializable
data class ResponseTopic(
    val success: Boolean = false,
    val id: String? = null,
)
