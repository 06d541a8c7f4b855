/*
 * Converts the AuthFailureError enum to and from its JSON string form. Reading takes the next
 * string token and maps it through fromRawValue, and writing emits the value's rawValue as a JSON
 * string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.AuthFailureError
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
        // The !! turns a JSON null token into a NullPointerException, so fromRawValue never
        // receives null.
        val str = reader.nextString()!!
        return AuthFailureError.fromRawValue(
            str, )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthFailureError) {
        // This writes a bare JSON string with no field name, so the caller positions the writer
        // first.
        writer.value(value.rawValue)
    }
}
