/*
 * Names a subscription topic by name and parameters; topics with equal name and parameters compare
 * equal.
 */
package com.netflix.mediaclient.service.nrts.api

import com.netflix.mediaclient.service.nrts.api.NrtsParameters as TopicParams

data class Topic(
    val name: String,
    val parameters: TopicParams,
) {
    override fun toString(): String = "NrtsTopic(name=$name, parameters=$parameters)"
}
