/*
 * Serializes a TerminationType input value to JSON and has no read path. When its set field is
 * Present, it writes "base" and uses BaseInputAdapter, imported from the sibling adapter package,
 * for the nested object. ExtLoggerAdapter and WebViewGameplayEventAdapter follow the same shape.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.TerminationType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TerminationTypeAdapter : Adapter<TerminationType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TerminationType {
        // Throws IllegalStateException, since this type is only ever sent in requests and never
        // read back.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TerminationType,
    ) {
        // The JSON key is "base" even though the field is named set. An Absent set produces no key
        // at all.
        if (value.set is Optional.Present) {
            writer.name("base")
            // This cast cannot fail after the check above, and the Present wrapper itself is
            // passed on.
            Adapters.e(Adapters.b(Adapters.obj(BaseInputAdapter, false)))
                .b(writer, customScalarAdapters, value.set as Optional.Present)
        }
    }
}
