package com.netflix.nfgsdk.internal.graphql.data

data class SaveSlotRequest(
  val slotName: String,
  val snapShotId: Any?,
  val base64Data: String,
  val crc: Any?,
)
