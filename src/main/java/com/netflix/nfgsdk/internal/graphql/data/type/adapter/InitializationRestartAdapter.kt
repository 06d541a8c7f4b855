/*
 * Serializes an InitializationRestart input object into request JSON. The first field goes under
 * "base" and the second under "canHandleActions", each only when present, and deserialization
 * always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.c.ComposeViewOverlayManager
import com.netflix.nfgsdk.internal.graphql.data.type.InitializationRestart
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for an [InitializationRestart].
 */
object InitializationRestartAdapter : Adapter<InitializationRestart> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): InitializationRestart = throw IllegalStateException("Input type used in output position")

    /**
     * Writes only name/value pairs and no enclosing braces, so the caller must begin the object
     * before this call and end it after, because JsonWriter accepts a name only inside an object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InitializationRestart,
    ) {
        if (value.first is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false, 1, null))).b(writer, customScalarAdapters, value.first)
        }

        // Written after "base" when both fields are present. An Absent second field leaves no
        // "canHandleActions" key rather than sending null.
        if (value.second is Optional.Present) {
            writer.name("canHandleActions")
            Adapters.e(Adapters.b(Adapters.a(ComposeViewOverlayManager))).b(writer, customScalarAdapters, value.second)
        }
    }
}
