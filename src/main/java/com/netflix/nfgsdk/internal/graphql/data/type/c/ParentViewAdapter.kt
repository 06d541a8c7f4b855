/*
 * Writes a ParentView input object, placing its optional value field under the key "base" through
 * the DataAccessEventArgs chain. SessionNameAdapter uses it for pinotEclipseLarge, so the result
 * nests as {"pinotEclipseLarge": {"base": ...}}.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ParentView
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ParentViewAdapter : Adapter<ParentView> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParentView {
        // Parsing always throws IllegalStateException, so ParentView can only appear in outgoing
        // data.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ParentView
    ) {
        // The property is named value but its JSON key is "base", so don't confuse the key with
        // the property when editing.
        if (value.value is Optional.Present) {
            writer.name("base")
            DataAccessEventArgs.obj().nullable().present().b(writer, customScalarAdapters, value.value)
        }
    }
}
