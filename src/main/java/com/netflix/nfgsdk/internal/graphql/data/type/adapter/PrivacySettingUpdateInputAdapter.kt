/*
 * Serializes a PrivacySettingUpdateInput into request JSON as two keys, "setting" then "scope".
 * Neither field is checked for presence, so both keys are written on every call, and
 * deserialization always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingUpdateInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [PrivacySettingUpdateInput].
 */
object PrivacySettingUpdateInputAdapter : Adapter<PrivacySettingUpdateInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PrivacySettingUpdateInput = throw IllegalStateException("Input type used in output position")

    /**
     * Both pairs are written unconditionally and in this order, inside an object the caller has
     * already begun and must end.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PrivacySettingUpdateInput,
    ) {
        writer.name("setting")
        // CompositeMetrics is written under "setting" through Adapters.a directly, with no
        // Optional check around it.
        Adapters.a.toJson(writer, customScalarAdapters, value.CompositeMetrics)
        writer.name("scope")
        // The scope enum is written as its raw value
        writer.value(value.putMetric.rawValue)
    }
}
