/*
 * Serializable subscribe response, carrying its category, type, operation id and the topics it
 * returned.
 */
package com.netflix.mediaclient.service.nrts.impl.event

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeResponseData constructor(val category: String, val type: String,
                                             val operationId: String,
                                             val topics: List<ResponseTopic>)
