/*
 * Writes a Log input value as JSON and has no read path. Its metric field, when Present, goes out
 * under the key "base", and DataAccessEventArgs serves as the adapter for the nested object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.Log
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LogAdapter : Adapter<Log> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Log {
        // Any decode attempt throws IllegalStateException with this message.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Log,
    ) {
        // The JSON key is "base" even though the Kotlin field is metric. An Absent metric produces
        // no key at all.
        if (value.metric is Optional.Present) {
            writer.name("base")
            // The guard above makes this cast safe, and the Present wrapper is passed through
            // unchanged.
            Adapters.e(Adapters.b(Adapters.obj(DataAccessEventArgs, false)))
                .b(writer, customScalarAdapters, value.metric as Optional.Present)
        }
    }
}
