package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class IrmaStandardBillboardEntityTreatment {
  public companion object getMetric {
    /**
     * AlertPresented is added after the three types shared with IrmaTallPanelEntityTreatment and IrmaBoxshotWithReminderEntityTreatment.
     */
    @get:JvmName("getMetric")
    public val type: c0_2 = c0_2(
      name = "IrmaStandardBillboardEntityTreatment",
      possibleTypes = listOf(
        addContext.putMetric.putMetric(),
        reportOnDiscreteEvent.CompositeMetrics.putMetric(),
        GuestModeSetupEnd.metric,
        AlertPresented.CompositeMetrics
      ),
    )
  }
}
