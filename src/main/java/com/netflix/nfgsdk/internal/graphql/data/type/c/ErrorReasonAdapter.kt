/*
 * Writes ErrorReason as a GraphQL input object, and only in the write direction. Its value
 * property, when Present, is written under "base" with an adapter built around
 * DataAccessEventArgs.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorReason
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ErrorReasonAdapter : Adapter<ErrorReason> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorReason {
        // Any attempt to read this input type fails with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorReason) {
        // An absent value leaves the key out of the caller's object entirely instead of writing
        // null.
        if (value.value is Optional.Present) {
            writer.name("base")
            // This writes the single JSON value that must follow the name above.
            Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs))).b(writer, customScalarAdapters, value.value as Optional.Present)
        }
    }
}
