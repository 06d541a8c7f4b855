/*
 * Holds the schema object type UPIHandleValidationError, which implements two interfaces read from
 * other companions once, when getMetric first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SetHandleValidationError {

  companion object getMetric {
    /**
     * Java callers read this through putMetric().
     */
    @get:JvmName("putMetric")
    val type: ObjectType = ObjectType("UPIHandleValidationError",
        implements = listOf(getScClkTck.getMetric.set(),
        getPlayerCentricLeaderboardEntries.diff.CompositeMetrics()))
  }
}
