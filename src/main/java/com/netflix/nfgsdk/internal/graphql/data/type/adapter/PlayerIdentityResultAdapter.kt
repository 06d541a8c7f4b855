/*
 * Serializes a PlayerIdentityResult input object into request JSON by writing its value field
 * under "base" through BaseInputAdapter when present; reading from JSON always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerIdentityResult
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [PlayerIdentityResult].
 */
object PlayerIdentityResultAdapter : Adapter<PlayerIdentityResult> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlayerIdentityResult = throw IllegalStateException("Input type used in output position")

    /**
     * Writes at most one entry, so an Absent value yields an empty object once the caller closes
     * it.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayerIdentityResult,
    ) {
        // Only Optional.Present passes this check, and Absent skips both the key and the value.
        if (value.value is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false, 1, null))).b(writer, customScalarAdapters, value.value)
        }
    }
}
