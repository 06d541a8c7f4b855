/*
 * Turns a BridgeMessage input value into GraphQL request JSON, writing its two optional fields as
 * name/value pairs inside an object that the caller opens and closes. An absent field leaves its
 * key out entirely rather than writing null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessage

public object BridgeMessageAdapter : Adapter<BridgeMessage> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      BridgeMessage {
    // Input types are only sent, so reading one back is refused.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: BridgeMessage,
  ) {
    if (value.first is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.obj(getExclusiveSession, false))).b(writer, adapters,
          value.first as Optional.Present)
    }

    if (value.second is Optional.Present) {
      writer.name("capabilitiesByButton")
      Adapters.e(Adapters.b(Adapters.obj(init, false))).b(writer, adapters,
          value.second as Optional.Present)
    }
  }
}
