/*
 * Serializes ProfileGuid as a GraphQL input object, and only in the write direction. Its value
 * property, when Present, is written under "canHandleActions" using an adapter built around
 * ComposeViewOverlayManager.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileGuid
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileGuidAdapter : Adapter<ProfileGuid> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileGuid {
        // Reading is unsupported for this input type, so fromJson always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileGuid) {
        // An absent value writes nothing, so the key is left out of the caller's already opened
        // object.
        if (value.value is Optional.Present) {
            writer.name("canHandleActions")
            // Like OpenViewAdapter, this uses Adapters.a for the inner wrapping, and it writes the
            // one value that must follow the name.
            Adapters.e(Adapters.b(Adapters.a(ComposeViewOverlayManager))).b(writer, customScalarAdapters, value.value as Optional.Present)
        }
    }
}
