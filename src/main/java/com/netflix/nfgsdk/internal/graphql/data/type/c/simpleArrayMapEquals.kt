package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetricsCollector

/**
 * DeviceBatteryMetricsCollector is read and written as one bare JSON string, not as an object.
 */
public object simpleArrayMapEquals : Adapter<DeviceBatteryMetricsCollector> {
  /**
   * Writes the same output as toJson.
   */
  public fun CompositeMetrics(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: DeviceBatteryMetricsCollector,
  ) {
    writer.value(value.putMetric)
  }

  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      DeviceBatteryMetricsCollector = DeviceBatteryMetricsCollector.getMetric.diff(reader.nextString()!!)

  /**
   * Same as fromJson. If nextString() yields null, the !! throws NullPointerException.
   */
  public fun set(reader: JsonReader, adapters: CustomScalarAdapters):
      DeviceBatteryMetricsCollector = DeviceBatteryMetricsCollector.getMetric.diff(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: DeviceBatteryMetricsCollector,
  ) {
    writer.value(value.putMetric)
  }
}
