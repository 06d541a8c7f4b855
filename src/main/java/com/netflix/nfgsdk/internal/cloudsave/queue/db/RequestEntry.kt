package com.netflix.nfgsdk.internal.cloudsave.queue.db

/**
 * requestUuid may be null here, unlike in RequestEntryKeyFields, where it is required.
 */
data class RequestEntry(
  public var id: Long = 0,
  val profileGuid: String,
  val slotId: String,
  val requestUuid: String?,
  val timestamp: Long,
  val state: String,
  val version: Int
)
