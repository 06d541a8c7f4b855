/*
 * Writes a LoginInput value as the JSON fields ssoToken, profileIconSize and locale, in that
 * order, inside an object the caller has opened. Parsing is refused with IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginQuery as LoginInput
import com.netflix.nfgsdk.internal.graphql.data.type.c.ProfileIconSizeAdapter as ProfileIconSize
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoginInputAdapter: Adapter<LoginInput> {

    @JvmStatic
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginInput
    ) {
        writer.name("ssoToken")
        Adapters.a.toJson(writer, customScalarAdapters, value.ssoToken)

        writer.name("profileIconSize")
        // Unlike the other two fields, profileIconSize is written by calling getMetric on the
        // imported ProfileIconSize adapter rather than through an Adapters member. That call must
        // therefore emit the value that follows the name.
        ProfileIconSize.getMetric(writer, customScalarAdapters, value.profileIconSize)

        writer.name("locale")
        Adapters.i.toJson(writer, customScalarAdapters, value.locale)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoginInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginInput
    ) {
        write(writer, customScalarAdapters, value)
    }
}
