/*
 * Writes a TokenScopeInput as a GraphQL input object that has a single tokenScope field; reading
 * one from JSON is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.TokenScopeInput
import com.netflix.nfgsdk.internal.graphql.data.type.c.UiLocale
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MetricsInputAdapter : Adapter<TokenScopeInput> {
    /**
     * Input types are only sent in requests, so reading one from a response always throws.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): TokenScopeInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TokenScopeInput) {
        write(writer, adapters, value)
    }

    @JvmStatic
    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: TokenScopeInput) {
        writer.name("tokenScope")
        // The field name is written first, then UiLocale writes the tokenScope value.
        UiLocale.toJson(writer, adapters, value.tokenScope)
    }
}
