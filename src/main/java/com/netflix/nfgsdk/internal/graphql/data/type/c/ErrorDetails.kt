/*
 * Writes the SourceCodeReference input object to request JSON, with one optional field, base,
 * taken from diff. It cannot be read back, because fromJson always throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SourceCodeReference

public object ErrorDetails : Adapter<SourceCodeReference> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SourceCodeReference {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SourceCodeReference,
  ) {
    // If diff is not Optional.Present, neither the base name nor a value is written, so the key is
    // missing from the output. Otherwise the Present value goes to b of the adapter stack built
    // around addJsonSerializerToJson.
    if (value.diff is Optional.Present<*>) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(addJsonSerializerToJson))).b(writer, customScalarAdapters,
          value.diff as Optional.Present<*>)
    }
  }
}
