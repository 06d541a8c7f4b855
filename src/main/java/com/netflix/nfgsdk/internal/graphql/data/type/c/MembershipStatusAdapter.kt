/*
 * Reads a MembershipStatus from a JSON string by wrapping it in MembershipStatus.CompositeMetrics,
 * and writes any MembershipStatus back as its rawValue string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MembershipStatusAdapter : Adapter<MembershipStatus> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipStatus {
        // A JSON null fails here with NullPointerException from !!, because nextString returns
        // null for it.
        return MembershipStatus.CompositeMetrics(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MembershipStatus
    ) {
        writer.value(value.rawValue)
    }
}
