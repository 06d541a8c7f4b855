package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkSharedContextType
import json.JsonReader
import json.JsonWriter

object DeepLinkSharedContext : Adapter<Any> {
  /**
   * A JSON null makes the !! throw NullPointerException. The string goes to
   * DeepLinkSharedContextType.fromRawValue as is.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = DeepLinkSharedContextType.Companion.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any,
  ) {
    value as DeepLinkSharedContextType
    writer.value(value.rawValue)
  }
}
