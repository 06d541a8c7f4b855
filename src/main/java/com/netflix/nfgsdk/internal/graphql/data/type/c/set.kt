package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.setIsValid

/**
 * The keys match BridgeMessageAdapter's, but "base" comes from getMetric() and "capabilitiesByButton" from
 * putMetric(). The JSON name is fixed here and is not taken from the accessor.
 */
public object set : Adapter<setIsValid> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): setIsValid {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: setIsValid,
  ) {
    if (value.getMetric() is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.obj(getExclusiveSession, false))).b(writer, adapters,
          value.getMetric() as Optional.Present)
    }

    // An absent value leaves the key out instead of writing it as null.
    if (value.putMetric() is Optional.Present) {
      writer.name("capabilitiesByButton")
      Adapters.e(Adapters.b(Adapters.obj(init, false))).b(writer, adapters,
          value.putMetric() as Optional.Present)
    }
  }
}
