/*
 * Serializes a ProcFileReader input object for a GraphQL request. Parsing throws
 * IllegalStateException. Only "base" is written, taken from value.value, through the adapter chain
 * around BaseInputAdapter with withTypename false. The adapter itself starts no JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CpuFrequencyMetrics :
    Adapter<com.netflix.nfgsdk.internal.graphql.data.type.ProcFileReader> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.ProcFileReader =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.ProcFileReader,
  ) {
    // "base" is emitted only for Optional.Present. With Absent, toJson writes nothing, and callers
    // then see the field omitted rather than null.
    if (value.value is Optional.Present) {
      writer.name("base")
      Adapters.e(
          Adapters.b(
            Adapters.obj(
              BaseInputAdapter, false
            )
          )
        ).b(writer, customScalarAdapters, value.value as Optional.Present)
    }
  }
}
