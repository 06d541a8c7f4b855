/*
 * Writes LoginOptionsInput fields in a fixed order: captchaToken, then captchaTime, then
 * captchaError. No braces are written here, and the object keeps no state.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.LoginOptionsInput

/**
 * Write-only adapter of the login's reCAPTCHA outcome: fromJson always throws, because this type is
 * only ever sent. A field that is not Present is left out.
 */
object RecaptchaResultInputAdapter : Adapter<LoginOptionsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginOptionsInput =
      throw IllegalStateException("Input type used in output position")

  /**
   * With all three fields Absent nothing is written. With only captchaError Present, the output is
   * that single pair.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginOptionsInput) {
    if (value.captchaToken is Optional.Present<*>) {
      writer.name("captchaToken")
      Adapters.e(Adapters.i).b(writer, customScalarAdapters, value.captchaToken)
    }
    if (value.captchaTime is Optional.Present<*>) {
      writer.name("captchaTime")
      // captchaTime goes through Adapters.k, while the other two keys use Adapters.i. Keep each
      // key with its own adapter when editing.
      Adapters.e(Adapters.k).b(writer, customScalarAdapters, value.captchaTime)
    }
    if (value.captchaError is Optional.Present<*>) {
      writer.name("captchaError")
      Adapters.e(Adapters.i).b(writer, customScalarAdapters, value.captchaError)
    }
  }
}
