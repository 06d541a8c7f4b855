/*
 * Builds the IrmaEpisodicBillboardEntityTreatment object type once with four interfaces, the three
 * IrmaTallPanelEntityTreatment lists plus AlertPresented's, and returns it from set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaEpisodicBillboardEntityTreatment {
  companion object CompositeMetrics {
    private val type: ObjectType = ObjectType("IrmaEpisodicBillboardEntityTreatment", implements =
        listOf(addContext.putMetric.putMetric(),
        reportOnDiscreteEvent.CompositeMetrics.putMetric(), GuestModeSetupEnd.metric,
        AlertPresented.CompositeMetrics))

    fun set(): ObjectType = type
  }
}
