package com.netflix.nfgsdk.internal.graphql.data

data class SlotSnapshotInput(
  val slotName: String,
  val snapShotId: String?,
)
