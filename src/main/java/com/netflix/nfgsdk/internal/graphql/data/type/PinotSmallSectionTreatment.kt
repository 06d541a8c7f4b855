/*
 * Declares the PinotSmallSectionTreatment object type once, at companion load, with one implements
 * entry read from ServePlayerAutoGenHandle.metric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotSmallSectionTreatment {

  companion object getMetric {
    /**
     * Java callers use CompositeMetrics() for this property.
     */
    @get:JvmName("CompositeMetrics")
    val type: ObjectType = ObjectType("PinotSmallSectionTreatment",
        implements = listOf(ServePlayerAutoGenHandle.metric))
  }
}
