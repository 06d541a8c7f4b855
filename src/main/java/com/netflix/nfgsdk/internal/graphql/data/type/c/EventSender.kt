/*
 * Writes the BridgeMessageSent input object to request JSON, where the only field is base, taken
 * from putMetric. Reading the type from a response always throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageSent

public object EventSender : Adapter<BridgeMessageSent> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BridgeMessageSent {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BridgeMessageSent,
  ) {
    // An absent putMetric writes nothing at all, not even the name. A Present one is handed to b
    // of the stack built around getExclusiveActionSession, right after its name.
    if (value.putMetric is Optional.Present<*>) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(getExclusiveActionSession))).b(writer, customScalarAdapters,
          value.putMetric as Optional.Present<*>)
    }
  }
}
