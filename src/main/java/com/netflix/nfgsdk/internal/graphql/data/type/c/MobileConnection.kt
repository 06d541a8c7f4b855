/*
 * Serializes an ErrorCodes value for a GraphQL request by writing its putMetric under the key
 * "base", using an adapter chain built around DataAccessEventArgs instead of BaseInputAdapter.
 * Reading throws, and the caller supplies the enclosing JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorCodes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MobileConnection : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Input-only type, so any read attempt always fails.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        val codes = value as ErrorCodes

        // When putMetric is Absent, the call writes nothing and leaves the open object untouched.
        if (codes.putMetric is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs, false)))
                .b(writer, customScalarAdapters, codes.putMetric)
        }
    }

}
