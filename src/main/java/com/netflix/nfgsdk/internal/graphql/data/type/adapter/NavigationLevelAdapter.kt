/*
 * Serializes a NavigationLevel input object into request JSON by writing metric under "base"
 * through BaseInputAdapter when present; reading always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevel
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [NavigationLevel].
 */
object NavigationLevelAdapter : Adapter<NavigationLevel> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NavigationLevel = throw IllegalStateException("Input type used in output position")

    /**
     * Emits no beginObject or endObject, so it must run between those calls, which its caller
     * makes.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NavigationLevel,
    ) {
        // An Absent metric produces no key, so the server receives an object without "base" rather
        // than a null value.
        if (value.metric is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false, 1, null))).b(writer, customScalarAdapters, value.metric)
        }
    }
}
