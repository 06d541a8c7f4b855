/*
 * Writes login credentials as request JSON: userLoginId and password every time, and countryCode
 * only when it is present. Reading always throws, because this input type is never parsed from a
 * response.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.netflix.nfgsdk.internal.graphql.data.type.LoginCredentialsInput

object LoginCredentialsInputAdapter : Adapter<LoginCredentialsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginCredentialsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginCredentialsInput) {
    // The JSON keys come from these literals, not the property names: CompositeMetrics is written
    // as userLoginId, and getMetric as password.
    writer.name("userLoginId")
    Adapters.a.toJson(writer, customScalarAdapters, value.CompositeMetrics)
    writer.name("password")
    Adapters.a.toJson(writer, customScalarAdapters, value.getMetric)
    // An Absent set writes no countryCode key at all. A Present one is written through
    // Adapters.e(Adapters.i).
    if (value.set is Optional.Present<*>) {
      writer.name("countryCode")
      Adapters.e(Adapters.i).b(writer, customScalarAdapters, value.set)
    }
  }
}
