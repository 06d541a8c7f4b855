/*
 * Writes a NavigationLevels input object into request JSON and refuses to decode one. Its one
 * optional value is emitted under the key base only when present, through an adapter chain built
 * around DataAccessEventArgs.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevels
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SummaryStatistics : Adapter<NavigationLevels> {
  /**
   * Any decode attempt throws IllegalStateException via error(), so this object only works when
   * writing.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NavigationLevels = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NavigationLevels,
  ) {
    val optional_ = value.value
    // The "base" field is only written when a value was supplied.
    if (optional_ is Optional.Present) {
      writer.name("base")
      // The Optional.Present wrapper itself is handed on, not its content, and the adapter chain
      // from Adapters.d, b and e is rebuilt on every call.
      Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs, false, 1, null))).b(writer,
          customScalarAdapters, optional_)
    }
  }
}
