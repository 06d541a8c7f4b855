/*
 * Writes an EngagementType input object whose one optional field, set, appears under the JSON key
 * "base" through the EngagementTypeBaseInputAdapter chain. fromJson always throws, so this type
 * can only be written.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.EngagementType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EngagementTypeAdapter : Adapter<EngagementType> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EngagementType {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EngagementType
    ) {
        // Absent leaves "base" out, so the field reads as omitted. Only a Present value gets the
        // key, even one wrapping null.
        if (value.set is Optional.Present) {
            writer.name("base")
            EngagementTypeBaseInputAdapter.obj().nullable().present().b(writer, customScalarAdapters, value.set)
        }
    }
}
