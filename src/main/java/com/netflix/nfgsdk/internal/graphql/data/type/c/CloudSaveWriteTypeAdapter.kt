/*
 * Writes CloudSaveWriteType as a GraphQL input object and refuses to read one. Its
 * CompositeMetrics property, when Present, becomes the "base" key, encoded by an adapter built
 * around DataAccessEventArgs, the same one BaseDataAccessInputAdapter uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CloudSaveWriteType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CloudSaveWriteTypeAdapter : Adapter<CloudSaveWriteType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CloudSaveWriteType {
        // Reading is unsupported for input types, so this always throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CloudSaveWriteType) {
        // The capitalized property name is used as it stands, and it maps to the JSON key "base".
        if (value.CompositeMetrics is Optional.Present) {
            writer.name("base")
            // The writer must already be inside the caller's object, and this call writes the
            // value for the name just emitted.
            Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs))).b(writer, customScalarAdapters, value.CompositeMetrics as Optional.Present)
        }
    }
}
