/*
 * Serializes a StatsService input object for a GraphQL request; fromJson rejects every call with
 * IllegalStateException. The only output is "base", drawn from value.getMetric through an adapter
 * chain around ActionBaseInputAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ActionBaseInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.StatsService

public object CommandValue : Adapter<StatsService> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StatsService = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatsService,
  ) {
    // Nothing is written when getMetric is Optional.Absent. In that case toJson emits no tokens,
    // which leaves any enclosing object empty.
    if (value.getMetric is Optional.Present) {
      writer.name("base")
      Adapters.e(
          Adapters.b(
            Adapters.obj(
              ActionBaseInputAdapter, false
            )
          )
        ).b(writer, customScalarAdapters, value.getMetric as Optional.Present)
    }
  }
}
