/*
 * Writes the three variables of the OAuth2 login operation as name and value pairs into an object
 * the caller has opened. Reading is not supported and throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.ProfileIconSizeAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OAuth2Login_VariablesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.OAuth2Login> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.OAuth2Login {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.netflix.nfgsdk.internal.graphql.data.OAuth2Login
    ) {
        writer.name("authorizationCode")
        // Both string variables go through NullableStringAdapter, so a null authorizationCode or
        // state is written as JSON null rather than left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorizationCode)

        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)

        writer.name("profileIconSize")
        // profileIconSize goes straight to ProfileIconSizeAdapter without a nullable wrapper, so
        // that adapter alone decides how it is encoded.
        ProfileIconSizeAdapter.toJson(writer, customScalarAdapters, value.profileIconSize)
    }
}
