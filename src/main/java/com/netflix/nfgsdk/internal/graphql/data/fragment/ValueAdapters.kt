/*
 * Converts LocValue to and from JSON through its single value field. fromJson loops over names
 * until reader.c0 returns anything other than index 0, and toJson delegates to write.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocValue as Value

object ValueAdapters {
  object ValueAdapter : Adapter<Value> {
    const val ID: Int = 8

    val FIELD_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value {
      // Stays null when the field is absent, so an object without value still produces a LocValue
      // instead of failing, unlike the id in EntityIdAdapter.
      var value: String? = null
      while (true) {
        when (reader.c0(FIELD_NAMES)) {
          0 -> value = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Value(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Value
    ) {
      write(writer, customScalarAdapters, `value`)
    }

    /**
     * Writes the name and value only, so the enclosing object must already be open on the writer.
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Value
    ) {
      writer.name("value")
      Adapters.i.toJson(writer, customScalarAdapters, `value`.value)
    }
  }
}
