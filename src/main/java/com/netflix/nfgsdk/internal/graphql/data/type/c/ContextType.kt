/*
 * Serializes a StatDbRecord input object. fromJson always throws, since this type only travels in
 * requests. Its single field "base" comes from the property named CompositeMetrics and is passed
 * to an adapter chain around BaseInputAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.StatDbRecord

public object ContextType : Adapter<StatDbRecord> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StatDbRecord = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatDbRecord,
  ) {
    // An Absent value leaves the "base" key out completely. A Present one is cast so that the
    // wrapper reaches the chain's b call.
    if (value.CompositeMetrics is Optional.Present) {
      writer.name("base")
      Adapters.e(
          Adapters.b(
            Adapters.obj(
              BaseInputAdapter, false
            )
          )
        ).b(writer, customScalarAdapters, value.CompositeMetrics as Optional.Present)
    }
  }
}
