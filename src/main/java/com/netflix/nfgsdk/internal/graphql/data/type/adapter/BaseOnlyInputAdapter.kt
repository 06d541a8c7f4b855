/*
 * Writes a BaseOnlyInput as GraphQL input JSON and has no working reader. The only key it can
 * produce is "base", encoded by a chain built on DataAccessEventArgs.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.BaseOnlyInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object BaseOnlyInputAdapter : Adapter<BaseOnlyInput> {
  /**
   * Any attempt to decode throws IllegalStateException, so this adapter belongs only on the
   * request side.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): BaseOnlyInput =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: BaseOnlyInput,
  ) {
    // The key is written only for Present, so an Absent base leaves the enclosing object without
    // the field. The caller owns that object's braces.
    if (value.base is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs))).b(writer, adapters, value.base)
    }
  }
}
