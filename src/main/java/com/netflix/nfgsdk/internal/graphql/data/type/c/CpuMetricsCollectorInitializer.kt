/*
 * Maps CpuMetricsCollectorInitializerType to and from its raw JSON string. The read and write
 * helpers repeat fromJson and toJson with concrete types, so callers that already hold the type
 * need no cast.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.CpuMetricsCollectorInitializerType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CpuMetricsCollectorInitializer : Adapter<Any> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = CpuMetricsCollectorInitializerType.Companion.fromRawValue(reader.nextString()!!)

  /**
   * Does the same work as fromJson but returns the concrete type. A JSON null still throws at the
   * !!.
   */
  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetricsCollectorInitializerType = CpuMetricsCollectorInitializerType.Companion.fromRawValue(reader.nextString()!!)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CpuMetricsCollectorInitializerType,
  ) {
    writer.value(value.rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any,
  ) {
    // Unlike write, this override takes Any, so a value of another type throws ClassCastException
    // here.
    value as CpuMetricsCollectorInitializerType
    writer.value(value.rawValue)
  }
}
