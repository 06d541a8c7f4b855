package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery

/**
 * Serializes the userIds field for a second input type. It has the same write-only shape as
 * PresenceVariablesAdapter, so reading it back always fails.
 */
object NgpPublicUsersQuery_VariablesAdapter : Adapter<NgpPublicUsersQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPublicUsersQuery {
        throw java.lang.IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPublicUsersQuery) {
        putMetric(writer, customScalarAdapters, value)
    }

    @JvmStatic
    fun putMetric(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPublicUsersQuery) {
        // The userIds key is written every time, so it is always present in the output.
        writer.name("userIds")
        Adapters.a(Adapters.a).toJson(writer, customScalarAdapters, value.putMetric())
    }
}
