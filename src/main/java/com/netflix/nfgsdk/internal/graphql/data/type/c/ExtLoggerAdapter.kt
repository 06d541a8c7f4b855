/*
 * Serializes an ExtLogger input value to JSON and refuses to deserialize it. Only toJson does any
 * work. When the value field is Present, it writes "base" and hands the nested object to
 * BaseInputAdapter, which is imported from the sibling adapter package.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.ExtLogger
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ExtLoggerAdapter : Adapter<ExtLogger> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ExtLogger {
        // Throws IllegalStateException, because this type only travels outward in requests and has
        // no parsing path.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ExtLogger,
    ) {
        // Absent means the "base" key is left out entirely. The other branch writes the key
        // followed by its value.
        if (value.value is Optional.Present) {
            writer.name("base")
            // The cast cannot fail because the check above guards it. The Present wrapper itself
            // is what the chained adapter receives.
            Adapters.e(Adapters.b(Adapters.obj(BaseInputAdapter, false)))
                .b(writer, customScalarAdapters, value.value as Optional.Present)
        }
    }
}
