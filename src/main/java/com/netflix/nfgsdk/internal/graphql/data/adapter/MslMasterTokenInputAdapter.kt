/*
 * Serializes the MSL master token input as a one-field GraphQL input object; the adapter works
 * only in the write direction, since decoding is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.netflix.nfgsdk.internal.graphql.data.MslMasterTokenInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MslMasterTokenInputAdapter : Adapter<MslMasterTokenInput> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MslMasterTokenInput {
    // Always throws IllegalStateException via error(); nothing in this adapter builds a
    // MslMasterTokenInput from JSON.
    error("Input type used in output position")
  }

   override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MslMasterTokenInput
  ) {
    writer.name("mslMasterTokenCbor")
    StringAdapter.toJson(writer, customScalarAdapters, value.mslMasterTokenCbor)
  }
}
