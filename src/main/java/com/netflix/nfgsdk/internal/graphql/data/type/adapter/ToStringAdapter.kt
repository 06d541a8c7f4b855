/*
 * Serializes a DataAccessEventInput into request JSON by writing its base field under the "base"
 * key through DataAccessEventArgs when present; reading always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.DataAccessEventInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [DataAccessEventInput].
 */
object ToStringAdapter : Adapter<DataAccessEventInput> {
    /**
     * Any attempt to parse this type from a response fails with IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DataAccessEventInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DataAccessEventInput,
    ) {
        // An Absent base leaves the key out altogether. The caller owns the enclosing beginObject
        // and endObject calls.
        if (value.base is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs, false, 1, null))).b(writer, customScalarAdapters, value.base)
        }
    }
}
