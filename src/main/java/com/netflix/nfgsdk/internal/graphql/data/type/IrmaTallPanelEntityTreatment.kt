package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class IrmaTallPanelEntityTreatment {
  public companion object CompositeMetrics {
    /**
     * It has the same three possible types as IrmaBoxshotWithReminderEntityTreatment, in the same order.
     */
    @get:JvmName("putMetric")
    public val type: ObjectType = ObjectType(
      name = "IrmaTallPanelEntityTreatment",
      possibleTypes = listOf(
        addContext.putMetric.putMetric(),
        reportOnDiscreteEvent.CompositeMetrics.putMetric(),
        GuestModeSetupEnd.metric
      ),
    )
  }
}
