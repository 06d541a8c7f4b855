/*
 * Writes the NGPSignupRegistrationInputFields input object as request JSON with up to three
 * optional fields: email from metric, password from secondMetric and consents from thirdMetric.
 * Each is written only when Present, always in that order. Reading the type from a response always
 * throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

public object NGPSignupRegistrationInputFieldsAdapter : Adapter<NGPSignupRegistrationInputFields> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NGPSignupRegistrationInputFields {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NGPSignupRegistrationInputFields,
  ) {
    // The property names do not match the keys, so metric maps to email here and secondMetric maps
    // to password below. Both go through the stack built on Adapters.i.
    if (value.metric is Optional.Present<*>) {
      writer.name("email")
      Adapters.e(Adapters.i).b(writer, customScalarAdapters, value.metric as Optional.Present<*>)
    }
    if (value.secondMetric is Optional.Present<*>) {
      writer.name("password")
      Adapters.e(Adapters.i).b(writer, customScalarAdapters, value.secondMetric as Optional.Present<*>)
    }
    // Returning here drops only consents, because it is the last field. For example, with all
    // three absent, nothing is written.
    if (value.thirdMetric !is Optional.Present<*>) return
    writer.name("consents")
    // consents uses a deeper stack built around ConsentInputAdapter than the email and password
    // fields.
    Adapters.e(Adapters.b(Adapters.a(Adapters.d(ConsentInputAdapter)))).b(writer, customScalarAdapters,
        value.thirdMetric as Optional.Present<*>)
  }
}
