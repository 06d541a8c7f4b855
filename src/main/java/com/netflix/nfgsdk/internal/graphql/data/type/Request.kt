package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Request {
  companion object Metric {
    /**
     * Java callers read this as Request.metric; the listed field order is kept.
     */
    @get:JvmName("CompositeMetrics")
    val metric: ObjectType = ObjectType(
      type = "IrmaAndroidPreQuerySearchEntityTreatment",
      fields = listOf(
        addContext.putMetric.putMetric(),
        reportOnDiscreteEvent.CompositeMetrics.putMetric(),
        GuestModeSetupEnd.metric
      )
    )
  }
}
