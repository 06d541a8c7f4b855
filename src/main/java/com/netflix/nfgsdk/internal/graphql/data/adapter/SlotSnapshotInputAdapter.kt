package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation as SlotSnapshotInput
import u3.f_2
import u3.g_2

object SlotSnapshotInputAdapter : Adapter<SlotSnapshotInput> {
  override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
      SlotSnapshotInput {
    // Always throws. A slot snapshot is only sent as input and never parsed from a response.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotSnapshotInput
  ) {
    // slotName must be non-null. snapShotId may be null and is then written as an explicit JSON
    // null.
    writer.name("slotName")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotId)
    writer.name("snapShotId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
