/*
 * Holds the NGPStat_StatValueSuccess object type, which StatValueOutcome reads as one member of
 * its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StatValueSuccess {
  companion object putMetric {
    /**
     * Java reads this value as StatValueSuccess.statValueSuccess.
     */
    @get:JvmName("CompositeMetrics")
    val statValueSuccess = ObjectType("NGPStat_StatValueSuccess")
  }
}
