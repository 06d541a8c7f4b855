/*
 * Serializes a NetflixTraceEventTypeSampleInput by writing diff() under the key "base", using an
 * adapter chain around DataAccessEventArgs. The value is cast from Any first, reading is refused,
 * and the enclosing object belongs to the caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeSampleInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NetflixTraceEventTypeSample : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Always throws, since this type only appears in request input.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        val error = value as NetflixTraceEventTypeSampleInput

        // An Absent diff() leaves "base" out, so nothing is written for this object's contents.
        if (error.diff() is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs, false)))
                .b(writer, customScalarAdapters, error.diff())
        }
    }

}
