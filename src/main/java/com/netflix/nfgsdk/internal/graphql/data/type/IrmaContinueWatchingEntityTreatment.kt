/*
 * Builds one Apollo object type descriptor named IrmaContinueWatchingEntityTreatment, and
 * putMetric returns that same instance on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaContinueWatchingEntityTreatment {
  companion object CompositeMetrics {
    private val irmaContinueWatchingEntityTreatmentValue: ObjectType =
        ObjectType(name = "IrmaContinueWatchingEntityTreatment", possibleTypes =
        listOf(addContext.putMetric.putMetric(), reportOnDiscreteEvent.CompositeMetrics.putMetric(),
        GuestModeSetupEnd.metric))

    fun putMetric(): ObjectType = irmaContinueWatchingEntityTreatmentValue
  }
}
