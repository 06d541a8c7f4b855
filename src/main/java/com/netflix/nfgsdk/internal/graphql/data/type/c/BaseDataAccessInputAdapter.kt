/*
 * Serializes BaseDataAccessInput as a GraphQL input object, and only in the write direction, since
 * reading one throws. toJson writes at most one key, "base". It writes it only when value.base is
 * Optional.Present, using an adapter built from nested Adapters calls around DataAccessEventArgs.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.BaseDataAccessInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BaseDataAccessInputAdapter : Adapter<BaseDataAccessInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BaseDataAccessInput {
        // Input objects only travel from client to server, so this adapter is never expected to
        // parse a response.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BaseDataAccessInput) {
        // An absent base writes nothing, so the key is left out instead of being sent as null. The
        // caller must already have opened the enclosing JSON object.
        if (value.base is Optional.Present) {
            writer.name("base")
            // A name write must be followed by exactly one value write, which this call supplies.
            Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs))).b(writer, customScalarAdapters, value.base as Optional.Present)
        }
    }
}
