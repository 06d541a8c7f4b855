/*
 * Serializes the guest-account signup query's variables: profileIconSize through
 * ProfileIconSizeAdapter, then locale as a nullable string. fromJson always throws, because
 * variables are only ever sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupCreateGuestAccountQuery as UpdateSignupContextMutation
import com.netflix.nfgsdk.internal.graphql.data.type.c.ProfileIconSizeAdapter

object UpdateSignupContextVariablesAdapter : Adapter<UpdateSignupContextMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSignupContextMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSignupContextMutation) {
        writer.name("profileIconSize")
        ProfileIconSizeAdapter.toJson(writer, customScalarAdapters, value.profileIconSize)
        // locale may be null. NullableStringAdapter then writes a JSON null rather than leaving
        // the key out, so the key is always present.
        writer.name("locale")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
    }
}
