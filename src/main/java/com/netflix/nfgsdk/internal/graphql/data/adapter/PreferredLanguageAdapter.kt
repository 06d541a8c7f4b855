/*
 * Writes the preferredLanguage value of SavePreferredLanguageQuery as a single JSON string field
 * and refuses to parse it back.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery as PreferredLanguageInput

object PreferredLanguageAdapter : Adapter<PreferredLanguageInput> {
  // Input types are only ever written, never read back
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PreferredLanguageInput {
    // Any attempt to parse this type fails at once with IllegalStateException, whatever the reader
    // holds.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PreferredLanguageInput
  ) {
    // No beginObject here: the field lands in whatever object the caller has already opened.
    writer.name("preferredLanguage")
    StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguage)
  }
}
