package com.netflix.nfgsdk.internal.i

/** Whether the game may still be played offline: the offline gameplay expiry date and its check. */
interface OfflinePermission {
    fun setExpiryDate(seconds: Double)

    fun canContinueOffline(): Boolean
}
