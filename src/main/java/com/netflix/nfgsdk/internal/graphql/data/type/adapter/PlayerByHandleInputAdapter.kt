/*
 * Writes a PlayerByHandleInput as the fields of a JSON input object, emitting only fields that are
 * Optional.Present, so absent ones are left out of the request.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerByHandleInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [PlayerByHandleInput].
 */
object PlayerByHandleInputAdapter : Adapter<PlayerByHandleInput> {
    /**
     * Input types are only ever written, so reading one throws IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlayerByHandleInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayerByHandleInput,
    ) {
        // isPublic is written under the key "id", and only when it is Present.
        if (value.isPublic is Optional.Present) {
            writer.name("id")
            Adapters.e(Adapters.i).b(writer, customScalarAdapters, value.isPublic)
        }

        // groupId is written under the key "handle"; when both fields are Absent, nothing is
        // written.
        if (value.groupId is Optional.Present) {
            writer.name("handle")
            Adapters.e(Adapters.i).b(writer, customScalarAdapters, value.groupId)
        }
    }
}
