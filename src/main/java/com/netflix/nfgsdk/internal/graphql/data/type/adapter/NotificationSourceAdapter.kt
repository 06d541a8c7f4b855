/*
 * Serializes a NotificationSource input object into request JSON by writing its value field under
 * "base" through NotificationBaseInputAdapter when present; deserialization always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NotificationSource
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [NotificationSource].
 */
object NotificationSourceAdapter : Adapter<NotificationSource> {
    /**
     * Always throws IllegalStateException, so this adapter works only in the write direction.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NotificationSource = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotificationSource,
    ) {
        // The name and its value are written together inside this check, so an Absent value leaves
        // no key behind in the caller's object.
        if (value.value is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(NotificationBaseInputAdapter, false, 1, null))).b(writer, customScalarAdapters, value.value)
        }
    }
}
