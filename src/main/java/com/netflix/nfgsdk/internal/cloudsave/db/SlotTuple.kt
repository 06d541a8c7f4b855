/*
 * Pairs a slot's local and remote copies and decides which copy to use, whether it needs
 * resolution and whether it holds data.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import com.netflix.mediaclient.Log
import kotlin.math.min

data class SlotTuple(val local: Slot?, val remote: Slot?) {

  fun hasBoth() = local != null && remote != null
  /**
   * Uses local unless it is null or local-only, and then falls back to remote, which may also be
   * null.
   */
  fun chosenSlot() = if (local?.isLocalOnly() == false) local else remote
  fun needsResolution() =
    local?.state == SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal ||
      local?.state == SlotState.CONFLICT.ordinal

  /**
   * A local copy with a null payload makes the tuple empty whatever remote holds.
   */
  fun isEmptyTuple() = local == null && remote == null || local != null && local.payload == null
  fun log(tag: String = "nf_cloudsave_SlotTuple") {
    // Logs at most the first ten characters of each payload.
    val localData = local?.payload?.substring(0, min(local.payload.length, 10))
    val remoteData = remote?.payload?.substring(0, min(remote.payload.length, 10))
    val key = local?.key ?: remote?.key
    val name = local?.name ?: remote?.name

    Log.d(tag, "slotTuple(local)  ${key}, ${name}, ${local?.etag}, snapshotId: ${local?.snapshotId()}, data: ${localData}")
    Log.d(tag, "slotTuple(remote) ${key}, ${name}, ${remote?.etag}, snapshotId: ${remote?.snapshotId()}, data: ${remoteData}")
  }

  companion object
}
