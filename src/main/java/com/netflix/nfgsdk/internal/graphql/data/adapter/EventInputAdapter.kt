/*
 * Serializes an EventInput value as four named JSON fields. Reading is refused: fromJson always
 * throws IllegalStateException, so the object is write-only. toJson only forwards to the static
 * write, which @JvmStatic also exposes directly to Java callers.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmitQuery as EventInput
import com.netflix.nfgsdk.internal.graphql.data.type.c.NGPSignupRegistrationInputFieldsAdapter as EventField
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventInputAdapter: Adapter<EventInput> {

    @JvmStatic
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EventInput
    ) {
        // The JSON names differ from the Kotlin properties: flowKey comes from name, isTrialOnly
        // from enabled and locale from extraData, so a rename on either side must update this
        // mapping. No beginObject is called, so the caller must already have an object open.
        writer.name("flowKey")
        Adapters.a.toJson(writer, customScalarAdapters, value.name)

        writer.name("fields")
        Adapters.d(EventField).toJson(writer, customScalarAdapters, value.inputFields)

        writer.name("isTrialOnly")
        Adapters.f.toJson(writer, customScalarAdapters, value.enabled)

        writer.name("locale")
        Adapters.i.toJson(writer, customScalarAdapters, value.extraData)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EventInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EventInput
    ) {
        write(writer, customScalarAdapters, value)
    }
}
