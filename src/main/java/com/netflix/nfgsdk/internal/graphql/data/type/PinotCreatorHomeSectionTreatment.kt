/*
 * Keeps one ObjectType for PinotCreatorHomeSectionTreatment, built when the companion first loads.
 * PinotSectionTreatment passes this getMetric() result into its union's member list.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotCreatorHomeSectionTreatment {
  public companion object set {
    /**
     * Built once, with one supertype taken from the ServePlayerAutoGenHandle companion.
     */
    private val pinotCreatorHomeSectionTreatment: ObjectType =
        ObjectType("PinotCreatorHomeSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric))

    /**
     * Kotlin callers write getMetric(), while Java sees CompositeMetrics().
     */
    @JvmName("CompositeMetrics")
    public fun getMetric(): ObjectType = pinotCreatorHomeSectionTreatment
  }
}
