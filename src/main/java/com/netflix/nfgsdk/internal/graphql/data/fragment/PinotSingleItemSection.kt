/*
 * Holds a nullable section entity whose __typename is kept beside the PinotUIEntity fragment data
 * read from the same JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotUIEntity as SectionEntity

data class PinotSingleItemSection(
    val entity: Entity?,
) : w_2 {
    override fun toString(): String = "PinotSingleItemSection(entity=$entity)"

    data class Entity(
        val typename: String,
        val sectionEntity: SectionEntity,
    ) {
        override fun toString(): String = "getMetric(putMetric=$typename, CompositeMetrics=$sectionEntity)"
    }
}
