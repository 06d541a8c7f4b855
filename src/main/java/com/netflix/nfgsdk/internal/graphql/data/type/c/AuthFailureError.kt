/*
 * Serializes an NGPSignupAccountConfirmInputFields input object for a request. Reading it from
 * JSON throws. Only "consents" is written, sourced from value.metric and present in the output
 * solely when that Optional is Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields

public object AuthFailureError : Adapter<NGPSignupAccountConfirmInputFields> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NGPSignupAccountConfirmInputFields = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NGPSignupAccountConfirmInputFields,
  ) {
    // The chain here has one more wrapping layer, Adapters.a, than the single-object "base"
    // adapters in this package. Removing that layer would change how the value around
    // ConsentInputAdapter is written.
    if (value.metric is Optional.Present) {
      writer.name("consents")
      Adapters.e(
          Adapters.b(
            Adapters.a(
              Adapters.obj(
                ConsentInputAdapter, false
              )
            )
          )
        ).b(writer, customScalarAdapters, value.metric as Optional.Present)
    }
  }
}
