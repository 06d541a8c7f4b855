/*
 * Converts RawValueEnum to and from a JSON string. Reading passes the next string token to
 * fromRawValue, and writing emits rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.RawValueEnum
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RawValueEnumAdapter : Adapter<RawValueEnum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RawValueEnum {
        // A JSON null here throws a NullPointerException through !! before any mapping happens.
        val str = reader.nextString()!!
        return RawValueEnum.fromRawValue(str)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RawValueEnum) {
        // Only the raw string is written, with no key, so the caller must have positioned the
        // writer.
        writer.value(value.rawValue)
    }
}
