package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StatValueNotFoundError {
  companion object getMetric {
    /**
     * Java reads this value as StatValueNotFoundError.statValueNotFoundError, via the companion name.
     */
    @get:JvmName("set")
    val statValueNotFoundError = ObjectType("NGPStat_StatValueNotFoundError")
  }
}
