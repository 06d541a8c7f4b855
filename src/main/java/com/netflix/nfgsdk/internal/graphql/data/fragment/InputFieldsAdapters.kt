/*
 * Converts a text input configuration and its nested label to and from JSON through Apollo
 * adapters. Each fromJson walks the fields of the current object with selectName. It stores each
 * known field in a local variable by that field's index in RESPONSE_NAMES, then builds the object
 * once the loop breaks. Each toJson writes the same names in the same order. Neither adapter opens
 * or closes an object itself. InputFieldsAdapter wraps the label adapter with obj() to do that and
 * with nullable() to allow a null label, so the outer adapter must run inside an object that is
 * already open.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.TextInputConfig as InputFields

object InputFieldsAdapters {
  object ValueAdapter : Adapter<InputFields.Label> {
    const val VERSION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputFields.Label {
      var value: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The JSON key value is stored in the label's text, and a missing key leaves text null.
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      return InputFields.Label(
        text = value,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputFields.Label) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  object InputFieldsAdapter : Adapter<InputFields> {
    const val VERSION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputFields {
      var label: InputFields.Label? = null
      var validationPattern: String? = null
      var masked: Boolean? = null
      var minLength: Int? = null
      var maxLength: Int? = null
      var value: String? = null

      // A key absent from the JSON leaves its local variable null. If selectName reports a key
      // twice, the later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Indexes follow RESPONSE_NAMES, so a masked key yields 2 and fills masked. Reordering
          // that list without changing these branches would put values into the wrong fields.
          0 -> label = ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> masked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      return InputFields(
        label = label,
        validationPattern = validationPattern,
        masked = masked,
        minLength = minLength,
        maxLength = maxLength,
        value = value,
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order and writes a null for each unset field instead of
     * leaving it out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputFields) {
      writer.name("label")
      ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.label)
      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
      writer.name("masked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.masked)
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("label", "validationPattern", "masked", "minLength", "maxLength", "value")
  }
}
