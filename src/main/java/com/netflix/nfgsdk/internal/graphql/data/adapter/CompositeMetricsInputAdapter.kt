/*
 * Writes a CompositeMetricsInput as GraphQL input JSON, putting its inputs list under the single
 * key "input". It only works in the writing direction: fromJson always throws, so this adapter
 * must never be used to parse a response.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendQuery as CompositeMetricsInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.CompositeMetricsInputFieldAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CompositeMetricsInputAdapter : Adapter<CompositeMetricsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeMetricsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(reader: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeMetricsInput) {
    reader.name("input")
   // Each element of value.inputs is written by CompositeMetricsInputFieldAdapter, wrapped by
   // Adapters.d and then Adapters.a, with the same wrapping SystemMetricsInputAdapter uses.
   Adapters.a(Adapters.d(CompositeMetricsInputFieldAdapter, false, 1, null)).b(reader, customScalarAdapters, value.inputs)
  }
}
