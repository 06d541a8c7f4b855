/*
 * Writes a NavigationLevelCollector input object to request JSON and refuses to read one. Its
 * optional metric property, not a property named value, supplies what is written under base,
 * through an adapter chain wrapped around ExclusiveSession.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelCollector
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object Tracked : Adapter<NavigationLevelCollector> {
  /**
   * Any decode attempt throws IllegalStateException via error().
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NavigationLevelCollector = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NavigationLevelCollector,
  ) {
    val optional_ = value.metric
    // The "base" field is only written when a value was supplied.
    if (optional_ is Optional.Present) {
      writer.name("base")
      // optional_ stays wrapped in Optional.Present when passed on, and the chain from Adapters.d,
      // b and e is rebuilt per call.
      Adapters.e(Adapters.b(Adapters.d(ExclusiveSession, false, 1, null))).b(writer,
          customScalarAdapters, optional_)
    }
  }
}
