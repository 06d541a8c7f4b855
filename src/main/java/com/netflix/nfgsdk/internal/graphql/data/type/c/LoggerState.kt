/*
 * Writes a CloudSaveRequestStatus as GraphQL input JSON: toJson emits its diff under the key
 * "base" through an adapter chain built around BaseInputAdapter, and fromJson refuses to read.
 * Only a name/value pair is written, so the caller must already have a JSON object open.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.CloudSaveRequestStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoggerState : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Input objects only travel outward in requests, so this method always throws instead of
        // reading.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    ) {
        val status = value as CloudSaveRequestStatus

        // An Absent diff writes nothing at all, so "base" is left out of the object rather than
        // sent.
        if (status.diff is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(BaseInputAdapter, false)))
                .b(writer, customScalarAdapters, status.diff)
        }
    }

}
