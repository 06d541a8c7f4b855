/*
 * Converts StringEnum to and from a JSON string. Reading passes the next string token to
 * fromRawValue, and writing emits rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.StringEnum
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringEnumAdapter : Adapter<StringEnum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringEnum {
        // The !! makes a JSON null fail with a NullPointerException instead of reaching
        // fromRawValue.
        val str = reader.nextString()!!
        return StringEnum.fromRawValue(str)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringEnum) {
        // This writes a bare string value, and any field name must already have been written by
        // the caller.
        writer.value(value.rawValue)
    }
}
