/*
 * Serializes OpenView as a GraphQL input object, and only in the write direction. Its value
 * property, when Present, is written under "canHandleEntityKinds" using an adapter built from
 * nested Adapters calls around DeepLinkSharedContext.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.OpenView
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OpenViewAdapter : Adapter<OpenView> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenView {
        // Input types are write-only, so reading throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenView) {
        // Other adapters in this package nest OpenViewAdapter under their "base" key, so this key
        // ends up one level down in their output.
        if (value.value is Optional.Present) {
            writer.name("canHandleEntityKinds")
            // This uses Adapters.a where most siblings use Adapters.d, so the inner wrapping
            // differs from theirs.
            Adapters.e(Adapters.b(Adapters.a(DeepLinkSharedContext))).b(writer, customScalarAdapters, value.value as Optional.Present)
        }
    }
}
