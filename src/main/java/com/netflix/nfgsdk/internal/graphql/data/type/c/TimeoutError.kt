/*
 * Reads PreferredLanguageResetEnd from a JSON string with fromRawValue and writes it back as its
 * rawValue string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageResetEnd
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimeoutError : Adapter<PreferredLanguageResetEnd> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PreferredLanguageResetEnd {
    val string = reader.nextString()
    // When nextString returns null, !! throws a NullPointerException before fromRawValue sees it.
    return PreferredLanguageResetEnd.fromRawValue(string!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PreferredLanguageResetEnd,
  ) {
    writer.value(value.rawValue)
  }
}
