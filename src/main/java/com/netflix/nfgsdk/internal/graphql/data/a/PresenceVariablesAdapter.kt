/*
 * Write-only adapter that puts the value returned by putMetric() on PresenceVariables under the
 * "userIds" name; fromJson always throws, so it only serializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.PresenceVariables

object PresenceVariablesAdapter : Adapter<PresenceVariables> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PresenceVariables {
        throw java.lang.IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PresenceVariables) {
        set(writer, customScalarAdapters, value)
    }

    @JvmStatic
    fun set(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PresenceVariables) {
        // No begin or end object is written here, so the caller must have opened the object that
        // receives userIds.
        writer.name("userIds")
        Adapters.a(Adapters.a).toJson(writer, customScalarAdapters, value.putMetric())
    }
}
