/*
 * Writes a flowKey and locale pair as a GraphQL input object. Reading always throws, because the
 * adapter is only used to send values and never to parse a response.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackQuery as FlowKeyLocaleInput

object FlowKeyLocaleInputAdapter : Adapter<FlowKeyLocaleInput> {
    /**
     * Always throws IllegalStateException: input types are only written, never read back from a
     * response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlowKeyLocaleInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FlowKeyLocaleInput
    ) {
        // flowKey goes through the non-null StringAdapter. locale goes through
        // NullableStringAdapter, so a null locale is written as an explicit JSON null rather than
        // left out.
        writer.name("flowKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
        writer.name("locale")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
    }
}
