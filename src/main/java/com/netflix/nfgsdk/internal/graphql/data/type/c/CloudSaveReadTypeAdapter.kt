/*
 * Serializes CloudSaveReadType as a GraphQL input object, and only in the write direction. Its
 * diff property, when Present, is written under "base" using an adapter built around
 * OpenViewAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CloudSaveReadType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CloudSaveReadTypeAdapter : Adapter<CloudSaveReadType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CloudSaveReadType {
        // No response ever carries this input type, so parsing it throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CloudSaveReadType) {
        // An absent diff produces no key, so the enclosing object, which the caller opens and
        // closes, may end up empty.
        if (value.diff is Optional.Present) {
            writer.name("base")
            // The name and the value are written as a pair, and dropping either one would leave
            // the JSON out of step.
            Adapters.e(Adapters.b(Adapters.d(OpenViewAdapter))).b(writer, customScalarAdapters, value.diff as Optional.Present)
        }
    }
}
