/*
 * Converts a LocValue to and from a JSON object with one "value" key. fromJson walks the object's
 * keys against RESPONSE_NAMES and keeps the matched value. toJson writes that key back, so reading
 * and writing use the same single-field shape.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocValue as StringValue

object LocValueAdapter {
  object ValueAdapter: Adapter<StringValue> {
    /**
     * Index 0 here is the branch fromJson matches, so the list and the when branches must stay in
     * step.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "value"
    )

    /**
     * Reads a value that may be absent or null without failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ): StringValue {
      var value: String? = null
      while(true) {
        when(reader.c0(RESPONSE_NAMES)) {
          0 -> value = Adapters.i.fromJson(reader, customScalarAdapters) as String?
          else -> break
        }
      }
      // If "value" never appears, the result holds null instead of throwing.
      return StringValue(
        value = value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringValue) {
      // The key is named even when value is null, so an input that lacked it gains the key on
      // output.
      writer.name("value")
      Adapters.i.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
