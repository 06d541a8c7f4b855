/*
 * Converts a BlockStatus to and from one JSON string: reading looks the string up through
 * BlockStatus.set, and writing emits the value's value property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.BlockStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object BlockStatusAdapter : Adapter<BlockStatus> {
  /**
   * The !! throws NullPointerException on a JSON null before the lookup runs.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      BlockStatus = BlockStatus.`set`(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: BlockStatus,
  ) {
    writer.value(value.value)
  }
}
