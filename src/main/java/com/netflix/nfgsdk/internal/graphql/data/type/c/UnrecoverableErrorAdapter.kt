/*
 * Writes an UnrecoverableError input value as GraphQL request JSON, emitting its reason field
 * under base only when it is present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.UnrecoverableError

public object UnrecoverableErrorAdapter : Adapter<UnrecoverableError> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      UnrecoverableError {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: UnrecoverableError,
  ) {
    // reason is written with the same adapter chain, built from DataAccessEventArgs, that
    // SelectProfileCommandAdapter uses for its base key, so the two base values are written the
    // same way.
    if (value.reason is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.obj(DataAccessEventArgs, false))).b(writer, adapters,
          value.reason as Optional.Present)
    }
  }
}
