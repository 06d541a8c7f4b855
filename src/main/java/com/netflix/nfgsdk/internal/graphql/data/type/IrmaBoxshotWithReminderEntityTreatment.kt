package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class IrmaBoxshotWithReminderEntityTreatment {
  public companion object CompositeMetrics {
    /**
     * It lists the same three possible types, in the same order, as IrmaTallPanelEntityTreatment.
     */
    @get:JvmName("set")
    public val type: c0_2 = c0_2(
      name = "IrmaBoxshotWithReminderEntityTreatment",
      possibleTypes = listOf(
        addContext.putMetric.putMetric(),
        reportOnDiscreteEvent.CompositeMetrics.putMetric(),
        GuestModeSetupEnd.metric
      ),
    )
  }
}
