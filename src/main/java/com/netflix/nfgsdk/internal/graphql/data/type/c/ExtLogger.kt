/*
 * Writes the WebBridgeInit input object to request JSON as at most one field, base, taken from
 * urlObject. Reading the type from a response always throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.WebBridgeInit

public object ExtLogger : Adapter<WebBridgeInit> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WebBridgeInit {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WebBridgeInit,
  ) {
    // Only a Present urlObject produces output: the base name, then the value passed to b of the
    // stack around getExclusiveSession. Otherwise nothing is written.
    if (value.urlObject is Optional.Present<*>) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(getExclusiveSession))).b(writer, customScalarAdapters,
          value.urlObject as Optional.Present<*>)
    }
  }
}
