/*
 * Declares the GraphQL object type PinotGamesEducationBillboardEntityTreatment and the five
 * interface types it implements, exposed through set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.InterfaceType

class NetflixResult {
  companion object CompositeMetrics {
    /**
     * The interface values are read from the other companions when this companion initializes.
     */
    private val putMetric: ObjectType =
        ObjectType(
            "PinotGamesEducationBillboardEntityTreatment",
            implements = listOf<InterfaceType>(
                PreferredLanguageSetCached.type, AlertPresented.CompositeMetrics,
                SignedOut.diff.CompositeMetrics(), ServerElementSectionDataSingleItemSectionData.metric,
                Achievement.type
            )
        )

    fun set(): ObjectType = putMetric
  }
}
