/*
 * Serializes a PinotCarouselInput value to JSON, despite the object's name, and has no read path.
 * When base is Present, it writes "base" and delegates the nested object to AuthTypeAdapter.
 * PresentationAdapter calls this adapter for its "pinotCarousel" key.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCarouselInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SessionCanceledEventAdapter : Adapter<PinotCarouselInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PinotCarouselInput {
        // Throws IllegalStateException on any read attempt.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PinotCarouselInput,
    ) {
        // An Absent base adds no key, so an empty carousel input is written as an object with no
        // members.
        if (value.base is Optional.Present) {
            writer.name("base")
            // The cast is guarded by the check above, and the Present wrapper is forwarded as is.
            Adapters.e(Adapters.b(Adapters.obj(AuthTypeAdapter, false)))
                .b(writer, customScalarAdapters, value.base as Optional.Present)
        }
    }
}
