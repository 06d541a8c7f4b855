/*
 * Serializes the four variables of NgpSignupAccountConfirmQuery in the order flowKey, fields,
 * profileIconSize, locale, each through its own adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of NgpSignupAccountConfirmQuery as name/value pairs; fromJson always throws.
 */
public object SignupAccountConfirmVariables : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmQuery,
  ) {
    writer.name("flowKey")
    com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.flowKey)
    writer.name("fields")
    // fields is the only variable written through nested wrappers, with AuthFailureError
    // innermost. The other three use one adapter each.
    com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(com.netflix.nfgsdk.internal.graphql.data.type.c.AuthFailureError)).toJson(writer, customScalarAdapters, value.fields)
    writer.name("profileIconSize")
    // profileIconSize goes through ProfileIconSizeAdapter from the type package directly, not
    // through one of the Adapters members.
    com.netflix.nfgsdk.internal.graphql.data.type.c.ProfileIconSizeAdapter.toJson(writer, customScalarAdapters, value.profileIconSize)
    writer.name("locale")
    com.apollographql.apollo3.api.Adapters.i.toJson(writer, customScalarAdapters,
        value.locale)
  }
}
