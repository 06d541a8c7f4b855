/*
 * Converts EntityType to and from a JSON string, reading through fromRawValue and writing the
 * value's rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.EntityType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeepLinkSharedContext : Adapter<Any> {
  /**
   * A JSON null makes the !! throw NullPointerException. The string goes to
   * EntityType.fromRawValue as is.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = EntityType.Companion.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any,
  ) {
    // Any value that is not an EntityType throws ClassCastException before anything reaches the
    // writer.
    value as EntityType
    writer.value(value.rawValue)
  }
}
