/*
 * Lists the slot sync states; slots store them by ordinal, so reordering constants changes what
 * stored values mean.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

enum class SlotState {
  REMOTE,
  LOCAL_OFFLINE_WAITING_UPLOAD,
  CONFLICT,
  LOCAL_IN_FLIGHT;

  companion object {
    /**
     * Returns null for an ordinal outside the enum.
     */
    fun fromOrdinal(ordinal: Int): SlotState? = values().firstOrNull { it.ordinal == ordinal }
    /**
     * Every state except REMOTE counts as unsettled.
     */
    fun unsettledOrdinals(): List<Int> {
      return listOf(
        LOCAL_IN_FLIGHT.ordinal,
        LOCAL_OFFLINE_WAITING_UPLOAD.ordinal,
        CONFLICT.ordinal
      )
    }

    fun uploadingOrdinals(): List<Int> {
      return listOf(
        LOCAL_IN_FLIGHT.ordinal,
        LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
      )
    }
  }
}
