/*
 * Serializes a WebViewGameplayEvent input value into JSON and never deserializes it. When its text
 * field is Present, the adapter writes "base" and BaseInputAdapter, from the sibling adapter
 * package, produces the nested object. When text is Absent, the key is omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.WebViewGameplayEvent
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WebViewGameplayEventAdapter : Adapter<WebViewGameplayEvent> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): WebViewGameplayEvent {
        // Throws IllegalStateException whenever a response tries to decode this type.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WebViewGameplayEvent,
    ) {
        // The field is named text, but its JSON key is "base" and its content is a nested object,
        // not a string.
        if (value.text is Optional.Present) {
            writer.name("base")
            // Reached only after the Present check, so the cast holds, and the wrapper itself is
            // handed to the adapter chain.
            Adapters.e(Adapters.b(Adapters.obj(BaseInputAdapter, false)))
                .b(writer, customScalarAdapters, value.text as Optional.Present)
        }
    }
}
