/*
 * Builds the Apollo ObjectType PinotEclipseLargeSectionTreatment once, implementing
 * ServePlayerAutoGenHandle.metric, and getMetric() returns that single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixGames {
  companion object CompositeMetrics {
    private val putMetric: ObjectType =
        ObjectType(
            "PinotEclipseLargeSectionTreatment",
            implements = listOf(ServePlayerAutoGenHandle.metric)
        )

    fun getMetric(): ObjectType = putMetric
  }
}
