package com.netflix.nfgsdk.internal.cloudsave.queue.db

/**
 * One queued request, a row of request_table (RequestDatabase_Impl). Rows are keyed by profile,
 * slot and request uuid; sequentialId orders a slot's queue. content may be null, unlike in the
 * key fields.
 */
data class RequestEntry(
  val sequentialId: Long = 0,
  val profileGuid: String,
  val slotId: String,
  val content: String?,
  val localSystemTimeMs: Long,
  val requestUuid: String,
  val type: Int
)
