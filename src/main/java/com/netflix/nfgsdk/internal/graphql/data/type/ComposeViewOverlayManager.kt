package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class ComposeViewOverlayManager {
  public companion object getMetric {
    /**
     * Evaluated once when the companion initializes, and the three accessors in the list run then.
     */
    private val type: c0_2 = c0_2("IrmaBoxShotWithRankEntityTreatment", implements = listOf(addContext.putMetric.putMetric(), reportOnDiscreteEvent.CompositeMetrics.putMetric(), GuestModeSetupEnd.metric))

    public fun CompositeMetrics(): c0_2 = type
  }
}
