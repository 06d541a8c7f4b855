/*
 * Serializes a RenderNavigationLevel input object into request JSON by writing its value field
 * under "base" through DataAccessEventArgs when present; fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.RenderNavigationLevel
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [RenderNavigationLevel].
 */
object RenderNavigationLevelAdapter : Adapter<RenderNavigationLevel> {
    /**
     * Use in an output position is refused with IllegalStateException; no partial object is ever
     * returned.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RenderNavigationLevel = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RenderNavigationLevel,
    ) {
        // An Absent value writes nothing, so the key is left out instead of being sent as null.
        // The enclosing object is opened and closed by the caller.
        if (value.value is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs, false, 1, null))).b(writer, customScalarAdapters, value.value)
        }
    }
}
