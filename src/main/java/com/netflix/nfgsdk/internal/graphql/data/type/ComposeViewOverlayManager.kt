/*
 * Holds the Apollo ObjectType IrmaBoxShotWithRankEntityTreatment with three implemented
 * interfaces; CompositeMetrics() returns the same instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class ComposeViewOverlayManager {
  public companion object getMetric {
    /**
     * The interface list is built once, when this companion first loads.
     */
    private val type: ObjectType = ObjectType("IrmaBoxShotWithRankEntityTreatment", implements = listOf(addContext.putMetric.putMetric(), reportOnDiscreteEvent.CompositeMetrics.putMetric(), GuestModeSetupEnd.metric))

    public fun CompositeMetrics(): ObjectType = type
  }
}
