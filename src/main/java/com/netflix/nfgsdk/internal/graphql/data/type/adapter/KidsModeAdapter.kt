/*
 * Converts a KidsMode to and from one JSON string: reading passes the string to KidsMode.diff, and
 * writing emits the result of putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.KidsMode
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object KidsModeAdapter : Adapter<KidsMode> {
  /**
   * The !! makes a JSON null fail with NullPointerException instead of reaching diff.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): KidsMode =
      KidsMode.diff(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: KidsMode,
  ) {
    // Unlike the sibling enum adapters, this one calls a method on the value rather than reading a
    // property, and writes whatever it returns as a JSON scalar.
    writer.value(value.putMetric())
  }
}
