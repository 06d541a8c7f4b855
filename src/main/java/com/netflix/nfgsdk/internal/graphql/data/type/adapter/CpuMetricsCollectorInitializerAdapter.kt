/*
 * Serializes CpuMetricsCollectorInitializer for a request by writing its putMetric property under
 * the "base" key through BaseAdapter. It has no working read path.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CpuMetricsCollectorInitializer
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CpuMetricsCollectorInitializerAdapter : Adapter<CpuMetricsCollectorInitializer> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.CpuMetricsCollectorInitializer {
    // Every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CpuMetricsCollectorInitializer,
  ) {
    val base = value.putMetric
    // An Absent putMetric writes nothing. A Present one writes the key, then passes the whole
    // Optional to the composed adapter. The caller must have begun the JSON object that receives
    // this field.
    if (base is Optional.Present) {
      writer.name("base")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(BaseAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, base)}
  }
}
