/*
 * Serializes the slot-snapshot input, taken from a DeleteSlotMutation value, as two named fields.
 * Decoding is refused with an exception.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation as SlotSnapshotInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SlotSnapshotInputAdapter : Adapter<SlotSnapshotInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlotSnapshotInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotSnapshotInput
  ) {
    // The JSON keys differ from the property names: slotId is written under slotName as a required
    // string, and token under snapShotId, where a null token becomes an explicit JSON null.
    writer.name("slotName")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotId)
    writer.name("snapShotId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
