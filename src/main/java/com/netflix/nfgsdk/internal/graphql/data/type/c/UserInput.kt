/*
 * Converts SubmitStatRecordResult between a JSON string and the typed value. Decoding goes through
 * safeValueOf, and encoding writes rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.SubmitStatRecordResult
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserInput : Adapter<SubmitStatRecordResult> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubmitStatRecordResult {
    val string = reader.nextString()
    // When the reader returns null, !! throws a NullPointerException before safeValueOf is called.
    return SubmitStatRecordResult.safeValueOf(string!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubmitStatRecordResult,
  ) {
    writer.value(value.rawValue)
  }
}
