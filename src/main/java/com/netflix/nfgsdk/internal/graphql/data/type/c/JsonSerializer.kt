/*
 * Writes the getStackTraceString input object with up to two optional fields, base from putMetric
 * and capabilitiesByButton from diff. They are written in that order, and reading the type always
 * throws IllegalStateException. An absent field leaves its key out.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.getStackTraceString

public object JsonSerializer : Adapter<getStackTraceString> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      getStackTraceString {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: getStackTraceString,
  ) {
    // An absent putMetric only skips base, and control still falls through to the diff check.
    if (value.putMetric is Optional.Present<*>) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(getExclusiveSession))).b(writer, customScalarAdapters,
          value.putMetric as Optional.Present<*>)
    }
    // The early return skips only capabilitiesByButton, since it is the last field. Any field
    // added after it would need an if block instead.
    if (value.diff !is Optional.Present<*>) return
    writer.name("capabilitiesByButton")
    Adapters.e(Adapters.b(Adapters.d(init))).b(writer, customScalarAdapters,
        value.diff as Optional.Present<*>)
  }
}
