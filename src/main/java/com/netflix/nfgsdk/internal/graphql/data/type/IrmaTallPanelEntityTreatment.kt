package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class IrmaTallPanelEntityTreatment {
  public companion object CompositeMetrics {
    /**
     * It has the same three possible types as IrmaBoxshotWithReminderEntityTreatment, in the same order.
     */
    @get:JvmName("putMetric")
    public val type: c0_2 = c0_2(
      name = "IrmaTallPanelEntityTreatment",
      possibleTypes = listOf(
        addContext.putMetric.putMetric(),
        reportOnDiscreteEvent.CompositeMetrics.putMetric(),
        GuestModeSetupEnd.metric
      ),
    )
  }
}
