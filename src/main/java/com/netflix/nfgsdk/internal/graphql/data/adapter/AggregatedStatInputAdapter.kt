/*
 * Writes the GetAggregatedStatValueQuery input, which holds the aggregated stat name, as GraphQL
 * input JSON; reading it back is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AggregatedStatInputAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery {
    // This type is used only as input, so any attempt to parse one from a response throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery) {
    // Only aggregatedStatName is written, with no surrounding object.
    writer.name("aggregatedStatName")
    Adapters.a.toJson(writer, customScalarAdapters, value.aggregatedStatName)
  }
}
