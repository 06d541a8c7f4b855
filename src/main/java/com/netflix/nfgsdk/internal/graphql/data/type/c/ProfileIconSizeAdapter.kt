/*
 * Maps the ProfileIconSize enum to and from its raw JSON string. getMetric and toJson write the
 * same rawValue; getMetric is a @JvmStatic entry point for callers that have no instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileIconSizeAdapter : Adapter<ProfileIconSize> {
    @JvmStatic
    fun getMetric(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileIconSize) {
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileIconSize {
        // A JSON null makes !! throw NullPointerException before fromRawValue is reached.
        val string = reader.nextString()!!
        return ProfileIconSize.fromRawValue(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileIconSize) {
        writer.value(value.rawValue)
    }
}
