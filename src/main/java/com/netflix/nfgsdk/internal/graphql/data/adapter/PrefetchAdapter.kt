/*
 * Writes a PrefetchOperation's variables as a single "prefetch" JSON entry whose value comes from
 * prefetch(); the adapter supports only writing.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.PrefetchOperation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PrefetchAdapter : Adapter<PrefetchOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrefetchOperation {
    // Reading always throws IllegalStateException, because this adapter only ever serializes
    // variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrefetchOperation) {
    writer.name("prefetch")
    Adapters.f.toJson(writer, customScalarAdapters, value.prefetch())
  }
}
