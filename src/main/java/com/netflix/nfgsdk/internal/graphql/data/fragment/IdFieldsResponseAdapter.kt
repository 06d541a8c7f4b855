/*
 * Reads and writes the single-field IdFields object as JSON. fromJson keeps reading names until
 * one does not match "id", then builds the object. toJson writes just the field, which leaves the
 * enclosing object to the caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdFieldsResponseAdapter {
    object IdFieldsAdapter : Adapter<IdFields> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                IdFields {
            var reader_id: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Index 0 is the position of "id" in RESPONSE_NAMES, so that list and this
                    // branch must change together.
                    0 -> reader_id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The !! throws a NullPointerException when the object never contained "id", so a
            // missing id fails the whole read.
            return IdFields(
                id = reader_id!!
            )
        }

        /**
         * No beginObject or endObject call is made here, so the caller must open and close the
         * object around this output.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: IdFields
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
}
