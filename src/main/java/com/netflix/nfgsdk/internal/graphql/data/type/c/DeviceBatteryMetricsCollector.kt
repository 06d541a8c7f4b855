/*
 * Converts getMax to and from one JSON string for Apollo: reading passes the string to
 * getMax.putMetric.diff, and writing emits the metric property, so those two must agree for a
 * value to round-trip.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.getMax

public object DeviceBatteryMetricsCollector : Adapter<getMax> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      getMax {
    // A null token fails at the !! with NullPointerException.
    val string = reader.nextString()!!
    return getMax.putMetric.diff(string)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: getMax,
  ) {
    writer.value(value.metric)
  }
}
