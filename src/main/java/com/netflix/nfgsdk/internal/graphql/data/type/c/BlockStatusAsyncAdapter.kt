/*
 * Writes BlockStatusAsync as a GraphQL input object and refuses to read one. Its single optional
 * property, value, is written under the key "base". The nested content comes from an adapter built
 * around BlockStatusAsyncBaseInputAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.BlockStatusAsync
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BlockStatusAsyncAdapter : Adapter<BlockStatusAsync> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockStatusAsync {
        // Only the toJson direction is supported, so parsing throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BlockStatusAsync) {
        // The property is called value but the JSON key is "base". The check on Present decides
        // whether the key appears at all.
        if (value.value is Optional.Present) {
            writer.name("base")
            // The writer must already be inside an object opened by the caller, and this call
            // fills in the value that follows the name.
            Adapters.e(Adapters.b(Adapters.d(BlockStatusAsyncBaseInputAdapter))).b(writer, customScalarAdapters, value.value as Optional.Present)
        }
    }
}
