/*
 * Writes a SessionTracked input object with two optional fields in order: first under "base", then
 * second under "capabilitiesByButton". Reading it throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.SessionTracked
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SessionTrackedAdapter : Adapter<SessionTracked> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionTracked {
        // Any parse attempt fails at once, because this adapter treats SessionTracked as
        // input-only.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SessionTracked
    ) {
        // The two checks are independent, so the output can hold neither key, either one, or both.
        // With only second Present, the result carries just "capabilitiesByButton".
        if (value.first is Optional.Present) {
            writer.name("base")
            SessionTrackedBaseInputAdapter.obj().nullable().present().b(writer, customScalarAdapters, value.first)
        }
        if (value.second is Optional.Present) {
            writer.name("capabilitiesByButton")
            CapabilitiesByButtonInputAdapter.obj().nullable().present().b(writer, customScalarAdapters, value.second)
        }
    }
}
