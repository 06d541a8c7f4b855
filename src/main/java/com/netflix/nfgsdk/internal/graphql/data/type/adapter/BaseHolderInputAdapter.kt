/*
 * Writes a BaseHolderInput as GraphQL input JSON with at most one key, "base", encoded by a chain
 * built on DataAccessEventArgs. It cannot parse a response.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.BaseHolderInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object BaseHolderInputAdapter : Adapter<BaseHolderInput> {
  /**
   * Reading always throws IllegalStateException, so this adapter fails on the first value if it is
   * used to parse a response.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): BaseHolderInput =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: BaseHolderInput,
  ) {
    // Only a name/value pair is written, with no braces, so the caller must already have opened
    // the enclosing JSON object. An Absent base leaves that object empty.
    if (value.base is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs))).b(writer, adapters, value.base)
    }
  }
}
