/*
 * Holds one Apollo ObjectType named PinotEntityLoggingData, built at companion load and returned
 * by getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixGamesCompanion {
  companion object set {
    private val CompositeMetrics: ObjectType = ObjectType("PinotEntityLoggingData")

    fun getMetric(): ObjectType = CompositeMetrics
  }
}
