/*
 * Serializes a Share as the fields of an outgoing input object, with up to two keys in fixed
 * order, "base" then "capabilitiesByButton". Each key is written only when its Optional is
 * Present, so an absent field leaves no key at all. Each present value goes through a chain of
 * Apollo adapters built around getExclusiveSession or init.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.Share

/**
 * Same keys as BridgeMessageAdapter and set. Here "base" comes from set() and "capabilitiesByButton" from
 * putMetric(). fromJson always throws.
 */
public object ShareAdapter : Adapter<Share> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Share {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Share,
  ) {
    // This Present check is what makes the cast below hold, and it keeps the name and its value
    // together: either both are written or neither.
    if (value.first is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.obj(getExclusiveSession, false))).b(writer, adapters,
          value.first as Optional.Present)
    }

    // With both fields Present, the output reads "base":…,"capabilitiesByButton":…, always in that
    // order.
    if (value.second is Optional.Present) {
      writer.name("capabilitiesByButton")
      Adapters.e(Adapters.b(Adapters.obj(init, false))).b(writer, adapters,
          value.second as Optional.Present)
    }
  }
}
