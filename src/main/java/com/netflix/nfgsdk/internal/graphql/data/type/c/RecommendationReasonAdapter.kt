/*
 * Maps RecommendationReason to and from its raw JSON string. Reads map it through the companion
 * putMetric, and writes emit CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReason

object RecommendationReasonAdapter : Adapter<RecommendationReason> {
  /**
   * A JSON null makes the !! throw NullPointerException. The string is then mapped through
   * RecommendationReason.getMetric().
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationReason {
    val __input = reader.nextString()!!
    return RecommendationReason.putMetric.getMetric(__input)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationReason) {
    // Emits a bare string value. The caller must have positioned the writer, for example after a
    // field name.
    writer.value(value.CompositeMetrics())
  }
}
