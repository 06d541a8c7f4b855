/*
 * Serializes BaseOpenViewInput as a GraphQL input object, and only in the write direction. toJson
 * emits a single optional "base" key. It writes the key only when value.base is Present, and the
 * value comes from an adapter built around OpenViewAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.BaseOpenViewInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BaseOpenViewInputAdapter : Adapter<BaseOpenViewInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BaseOpenViewInput {
        // Reading an input type has no meaning here, so any fromJson call fails at once.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BaseOpenViewInput) {
        // If the value is absent, the key is skipped entirely and the caller's object gets no
        // field.
        if (value.base is Optional.Present) {
            writer.name("base")
            // OpenViewAdapter nests here, so its own "canHandleEntityKinds" key sits inside this
            // "base" value.
            Adapters.e(Adapters.b(Adapters.d(OpenViewAdapter))).b(writer, customScalarAdapters, value.base as Optional.Present)
        }
    }
}
