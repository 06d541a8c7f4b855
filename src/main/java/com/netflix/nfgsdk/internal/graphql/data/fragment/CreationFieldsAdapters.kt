/*
 * Converts between JSON and a SnapshotLite value (imported under the name CreationFields) that
 * holds an id string and a createTimestamp of any JSON type. fromJson collects both fields in a
 * loop keyed by position in RESPONSE_NAMES and then requires both of them. toJson writes the same
 * two names in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotLite as CreationFields

object CreationFieldsAdapters {
    object CreationFieldsAdapter : Adapter<CreationFields> {
        const val VERSION = 8
        /**
         * The order here must match the when branches in fromJson: index 0 is read as a String and
         * index 1 through AnyAdapter.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "createTimestamp"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreationFields {
            var id: String? = null
            var createTimestamp: Any? = null

            // The index returned by reader.c0 selects the field to read, and any other result ends
            // the loop; a repeated key overwrites the earlier value.
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A key that never appeared leaves its local null, so the !! throws
            // NullPointerException instead of building a partial value.
            return CreationFields(
                id = id!!,
                createTimestamp = createTimestamp!!
            )
        }

        /**
         * Only name/value pairs are written, with no object start or end, so the caller must
         * already be inside a JSON object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreationFields) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("createTimestamp")
            AnyAdapter.toJson(writer, customScalarAdapters, value.createTimestamp)
        }
    }
}
