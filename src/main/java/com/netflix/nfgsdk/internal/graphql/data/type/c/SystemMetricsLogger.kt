/*
 * Reads and writes CpuMetrics as a JSON string. Decoding looks the string up with
 * CpuMetrics.fromMetric, and encoding emits the metric property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.CpuMetrics
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SystemMetricsLogger : Adapter<CpuMetrics> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CpuMetrics {
    val string = reader.nextString()
    // A null string from the reader makes !! throw a NullPointerException rather than calling
    // fromMetric.
    return CpuMetrics.fromMetric(string!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CpuMetrics,
  ) {
    writer.value(value.metric)
  }
}
