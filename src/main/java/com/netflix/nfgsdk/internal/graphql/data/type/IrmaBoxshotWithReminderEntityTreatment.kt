package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class IrmaBoxshotWithReminderEntityTreatment {
  public companion object CompositeMetrics {
    /**
     * It lists the same three possible types, in the same order, as IrmaTallPanelEntityTreatment.
     */
    @get:JvmName("set")
    public val type: ObjectType = ObjectType(
      name = "IrmaBoxshotWithReminderEntityTreatment",
      possibleTypes = listOf(
        addContext.putMetric.putMetric(),
        reportOnDiscreteEvent.CompositeMetrics.putMetric(),
        GuestModeSetupEnd.metric
      ),
    )
  }
}
