/*
 * Writes a SessionEnded input value as GraphQL request JSON, placing its metric field under base
 * when it is Optional.Present and writing nothing otherwise.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SessionEnded

public object SessionEndedAdapter : Adapter<SessionEnded> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SessionEnded {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: SessionEnded,
  ) {
    // This uses the same adapter chain, built from getExclusiveSession, as BridgeMessageAdapter's
    // base key, so both write base the same way.
    if (value.metric is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.obj(getExclusiveSession, false))).b(writer, adapters,
          value.metric as Optional.Present)
    }
  }
}
