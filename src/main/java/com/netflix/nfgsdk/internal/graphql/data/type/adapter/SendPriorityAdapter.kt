/*
 * Serializes a SendPriority input object into request JSON by writing getMetric under the "base"
 * key through BaseInputAdapter when present; reading from JSON always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.SendPriority
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [SendPriority].
 */
object SendPriorityAdapter : Adapter<SendPriority> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SendPriority = throw IllegalStateException("Input type used in output position")

    /**
     * Adds entries to an object the caller has already begun and writes no braces of its own.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SendPriority,
    ) {
        // When getMetric is Absent, both the "base" name and its value are left out together.
        if (value.getMetric is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false, 1, null))).b(writer, customScalarAdapters, value.getMetric)
        }
    }
}
