package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class IrmaHorizontalArtworkWithPlaybackEntityTreatment {
  public companion object CompositeMetrics {
    /**
     * Reading these three supertypes initializes those other companions before this one finishes.
     */
    private val type: c0_2 = c0_2("IrmaHorizontalArtworkWithPlaybackEntityTreatment",
        implements = listOf(addContext.putMetric.putMetric, reportOnDiscreteEvent.CompositeMetrics.putMetric,
        GuestModeSetupEnd.diff.metric))

    /**
     * Java callers see this getter as CompositeMetrics(), not getMetric().
     */
    @JvmName("CompositeMetrics")
    public fun getMetric(): c0_2 = type
  }
}
