/*
 * Writes a SocialNotificationSelected as a GraphQL input object whose only key, androidParams,
 * carries the diff property encoded by MetricsQueryParameterAdapter through the Adapters.d,
 * Adapters.b and Adapters.e chain.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationSelected

object SocialNotificationSelectedAdapter : Adapter<SocialNotificationSelected> {
  /**
   * The adapter is input-only, so fromJson throws IllegalStateException whenever it is called.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialNotificationSelected = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SocialNotificationSelected) {
    // When diff is absent nothing is written, which leaves androidParams out of the request.
    if (value.diff is Optional.Present<*>) {
      writer.name("androidParams")
      Adapters.e(Adapters.b(Adapters.d(MetricsQueryParameterAdapter))).b(writer, customScalarAdapters, value.diff)
    }
  }
}
