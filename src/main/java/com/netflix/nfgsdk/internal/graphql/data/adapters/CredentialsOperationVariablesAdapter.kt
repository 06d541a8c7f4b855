/*
 * Serializes the credentials operation's variables into JSON and refuses to deserialize them.
 * toJson writes four name/value pairs, mapping each operation property to a differently named JSON
 * key. It does not open or close the enclosing object, so the caller must do that.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LoginMutation as CredentialsOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.LoginCredentialsInputAdapter as CredentialsInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.ProfileIconSizeAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapters.RecaptchaResultInputAdapter

object CredentialsOperationVariablesAdapter : Adapter<CredentialsOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CredentialsOperation {
    // Reading these variables is refused: every call fails at once with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CredentialsOperation) {
    writer.name("credentials")
    Adapters.d(CredentialsInputAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.input)
    writer.name("recaptchaResult")
    // recaptchaResult is written from value.options, profileIconSize from value.mode and locale
    // from value.context. Keep each writer.name call followed by exactly one value write, in this
    // order.
    Adapters.b(Adapters.d(RecaptchaResultInputAdapter, false, 1, null)).toJson(writer, customScalarAdapters, value.options)
    writer.name("profileIconSize")
    ProfileIconSizeAdapter.toJson(writer, customScalarAdapters, value.mode)
    writer.name("locale")
    Adapters.i.toJson(writer, customScalarAdapters, value.context)
  }
}
