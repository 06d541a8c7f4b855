/*
 * Writes a LoggingSource input object as a single JSON field, senderId, and rejects decoding.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSource
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object Sysconf : Adapter<LoggingSource> {
  /**
   * Decoding always throws IllegalStateException through error(), whatever the reader holds.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoggingSource = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoggingSource,
  ) {
    // senderId has no presence check, so the key is written on every call, followed by the string
    // from the built-in StringAdapter.
    writer.name("senderId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.senderId)
  }
}
