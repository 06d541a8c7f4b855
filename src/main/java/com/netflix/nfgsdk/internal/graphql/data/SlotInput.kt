package com.netflix.nfgsdk.internal.graphql.data

data class SlotInput(
  val slotName: String,
)
