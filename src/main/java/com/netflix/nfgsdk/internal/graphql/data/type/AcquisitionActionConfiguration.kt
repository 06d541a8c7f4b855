/*
 * Holds the AcquisitionActionConfiguration object type. Kotlin reads it through the metric
 * property, while Java calls that getter as putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AcquisitionActionConfiguration {
  companion object putMetric {
    private val acquisitionActionConfiguration: ObjectType =
        ObjectType("AcquisitionActionConfiguration")

    val metric: ObjectType
      @JvmName("putMetric")
      get() = acquisitionActionConfiguration
  }
}
