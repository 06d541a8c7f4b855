/*
 * Translates the SystemField scalar between its JSON string and the typed value. fromJson hands
 * the string token to SystemField.parse, and toJson writes value() back as a JSON string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.SystemField
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SystemMetricsCollector : Adapter<SystemField> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SystemField {
    val string = reader.nextString()
    // The !! turns a null token string into a NullPointerException before parsing.
    return SystemField.parse(string!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SystemField,
  ) {
    writer.value(value.value())
  }
}
