/*
 * Writes a FlowLocaleData value as the JSON fields flowKey and locale, in that order, into an
 * object the caller has already opened. Reading is not supported, and fromJson always throws
 * IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation as FlowLocaleData
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlowLocaleAdapter: Adapter<FlowLocaleData> {

    @JvmStatic
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FlowLocaleData
    ) {
        writer.name("flowKey")
        Adapters.a.toJson(writer, customScalarAdapters, value.flowKey)

        writer.name("locale")
        Adapters.i.toJson(writer, customScalarAdapters, value.locale)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FlowLocaleData {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FlowLocaleData
    ) {
        // toJson and write produce identical output because toJson only forwards, so any change to
        // the fields belongs in write.
        write(writer, customScalarAdapters, value)
    }
}
