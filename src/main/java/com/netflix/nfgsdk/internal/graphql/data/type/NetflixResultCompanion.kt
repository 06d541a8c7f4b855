/*
 * Declares the GraphQL object type PinotEpisodicBillboardEntityTreatment with its five implemented
 * interfaces, and diff() hands back the one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.InterfaceType

class NetflixResultCompanion {
  companion object putMetric {
    /**
     * Built when the companion initializes, reading each interface from its owning type at that
     * moment.
     */
    private val CompositeMetrics: ObjectType =
        ObjectType(
            "PinotEpisodicBillboardEntityTreatment",
            implements = listOf<InterfaceType>(
                PreferredLanguageSetCached.type, AlertPresented.CompositeMetrics,
                ServerElementEntityData.metric,
                ServerElementSectionDataSingleItemSectionData.metric, Achievement.type
            )
        )

    fun diff(): ObjectType = CompositeMetrics
  }
}
