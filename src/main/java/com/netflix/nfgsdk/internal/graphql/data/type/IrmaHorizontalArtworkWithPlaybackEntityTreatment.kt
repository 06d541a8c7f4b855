/*
 * Describes the IrmaHorizontalArtworkWithPlaybackEntityTreatment object type and the three types
 * it lists as implemented, each taken from another companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class IrmaHorizontalArtworkWithPlaybackEntityTreatment {
  public companion object CompositeMetrics {
    private val type: ObjectType = ObjectType("IrmaHorizontalArtworkWithPlaybackEntityTreatment",
        implements = listOf(addContext.putMetric.putMetric, reportOnDiscreteEvent.CompositeMetrics.putMetric,
        GuestModeSetupEnd.diff.metric))

    /**
     * Java callers see this getter as CompositeMetrics, while Kotlin callers still use getMetric.
     */
    @JvmName("CompositeMetrics")
    public fun getMetric(): ObjectType = type
  }
}
