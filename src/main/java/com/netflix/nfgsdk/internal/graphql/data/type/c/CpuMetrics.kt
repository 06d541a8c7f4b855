/*
 * Maps BadgeTextType to and from a JSON string. Reading passes the next string to fromRawValue,
 * and writing emits the value's rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.BadgeTextType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CpuMetrics : Adapter<Any> {
  /**
   * A JSON null here makes the !! throw NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = BadgeTextType.Companion.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any,
  ) {
    value as BadgeTextType
    writer.value(value.rawValue)
  }
}
