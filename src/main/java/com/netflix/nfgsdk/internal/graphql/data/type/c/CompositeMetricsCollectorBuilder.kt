/*
 * Maps the CpuFrequencyMetricsCollector enum to and from a JSON string. Reading resolves the
 * string through putMetric.putMetric on the enum's companion-level member. Writing emits
 * value.value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CompositeMetricsCollectorBuilder :
    Adapter<com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollector> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollector {
    val __enumValue = reader.nextString()!!
    // The input string must match the text that toJson writes from value.value, or the round trip
    // will not give back the same constant.
    return com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollector.putMetric.putMetric(__enumValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollector,
  ) {
    writer.value(value.value)
  }
}
