/*
 * Declares the GraphQL object type IrmaStandardBillboardEntityTreatment with four possible types
 * read from other companions, built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class IrmaStandardBillboardEntityTreatment {
  /**
   * Java reads type through getMetric(); the first read initializes the four listed companions.
   */
  public companion object getMetric {
    /**
     * AlertPresented is added after the three types shared with IrmaTallPanelEntityTreatment and IrmaBoxshotWithReminderEntityTreatment.
     */
    @get:JvmName("getMetric")
    public val type: ObjectType = ObjectType(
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
