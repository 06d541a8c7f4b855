/*
 * Maps Sysconf to and from a JSON string. Reading calls fromRawValue on the next string token, and
 * writing emits rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.Sysconf
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SysconfAdapter : Adapter<Sysconf> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters): Sysconf {
        // A JSON null reaches !! and throws NullPointerException before fromRawValue is called.
        return Sysconf.Companion.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters, value: Sysconf) {
        // Writes rawValue as a bare string value.
        writer.value(value.rawValue)
    }
}
