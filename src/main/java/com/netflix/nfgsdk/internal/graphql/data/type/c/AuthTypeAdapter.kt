/*
 * Writes an AuthType input value as JSON and rejects reading one. When its only field is Present,
 * it emits "capabilitiesBySectionTreatment", and CapabilitiesBySectionTreatmentAdapter fills in
 * the nested object. An Absent field leaves the object without that key.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.AuthType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthTypeAdapter : Adapter<AuthType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AuthType {
        // Reading is unsupported and throws IllegalStateException with this message whenever a
        // response tries to decode an AuthType.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AuthType,
    ) {
        // The key and the value are written only as a pair, so a skipped field never leaves a
        // dangling name in the writer.
        if (value.value is Optional.Present) {
            writer.name("capabilitiesBySectionTreatment")
            Adapters.e(Adapters.b(Adapters.obj(CapabilitiesBySectionTreatmentAdapter, false)))
                .b(writer, customScalarAdapters, value.value as Optional.Present)
        }
    }
}
