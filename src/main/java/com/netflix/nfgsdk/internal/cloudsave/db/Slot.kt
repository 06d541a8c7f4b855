/*
 * Holds one save slot; state stores a SlotState ordinal as an Int.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

data class Slot(
  val key: String,
  val name: String,
  val payload: String?,
  var state: Int,
  val path: String?,
  val etag: String?,
  var hash: String?
) {
  /**
   * A slot is local-only when it has no payload and its upload is waiting or in flight.
   */
  fun isLocalOnly() =
    payload == null && (
      state == SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal ||
        state == SlotState.LOCAL_IN_FLIGHT.ordinal
      )

  /**
   * Returns the text after the last slash, the whole path if there is none, or null without a
   * path.
   */
  fun snapshotId() = path?.substringAfterLast("/")
}
