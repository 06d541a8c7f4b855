/*
 * Writes the RunType input object to request JSON as at most one field, base, taken from the value
 * property. Reading the type from a response always throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.RunType

public object HistogramBucket : Adapter<RunType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RunType {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RunType,
  ) {
    // An absent value leaves out the base key entirely. A Present one is handed to b of the stack
    // built around getExclusiveSession.
    if (value.value is Optional.Present<*>) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(getExclusiveSession))).b(writer, customScalarAdapters,
          value.value as Optional.Present<*>)
    }
  }
}
