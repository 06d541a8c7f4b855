/*
 * Serializes a ShareEnded input object into request JSON by writing its metric field under "base"
 * through BaseInputAdapter when present; deserialization always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ShareEnded
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [ShareEnded].
 */
object ShareEndedAdapter : Adapter<ShareEnded> {
    /**
     * Every call throws, so this adapter works only in the write direction.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ShareEnded = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareEnded,
    ) {
        // With metric Absent the caller's object stays empty. With metric Present, exactly one
        // "base" entry is added.
        if (value.metric is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false, 1, null))).b(writer, customScalarAdapters, value.metric)
        }
    }
}
