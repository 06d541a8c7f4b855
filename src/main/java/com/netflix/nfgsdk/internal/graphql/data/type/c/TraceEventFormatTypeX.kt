/*
 * Serializes an InitListener input object for requests; decoding throws. Its optional value is
 * emitted under base only when present, through an adapter chain wrapped around ExclusiveSession.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.InitListener
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TraceEventFormatTypeX : Adapter<InitListener> {
  /**
   * Decoding is refused: error() throws IllegalStateException on every call.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InitListener = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InitListener,
  ) {
    val optional_ = value.value
    // The "base" field is only written when a value was supplied.
    if (optional_ is Optional.Present) {
      writer.name("base")
      // The whole Optional.Present wrapper goes to the chain made by Adapters.d, b and e, which is
      // created anew on each call.
      Adapters.e(Adapters.b(Adapters.d(ExclusiveSession, false, 1, null))).b(writer,
          customScalarAdapters, optional_)
    }
  }
}
