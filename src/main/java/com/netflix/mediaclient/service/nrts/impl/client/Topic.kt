/*
 * Serializable topic: a name, arbitrary JSON parameters and an optional updatedAt value.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Topic(
    val name: String,
    val parameters: JsonElement,
    val updatedAt: Long? = null
)
