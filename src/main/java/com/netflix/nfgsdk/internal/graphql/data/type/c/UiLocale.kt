/*
 * Reads SignupErrorReason from a JSON string with SignupErrorReason.putMetric and writes the
 * string returned by set(). getMetric repeats the write path as a static call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.SignupErrorReason
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object UiLocale : Adapter<SignupErrorReason> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SignupErrorReason {
    val string = reader.nextString()
    // !! throws a NullPointerException if the reader gives a null string.
    return SignupErrorReason.putMetric(string!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SignupErrorReason,
  ) {
    writer.value(value.set())
  }

  @JvmStatic
  public fun getMetric(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    option: SignupErrorReason,
  ) {
    writer.value(option.set())
  }
}
