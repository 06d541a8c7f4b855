package com.netflix.nfgsdk.internal.storage.cp

import android.content.Context
import com.netflix.games.AppHolder

/**
 * This app's device-id mutex in its end of the shared store (the "deviceidmutex" key that
 * NgpContentProvider serves and DeviceIdMutexReader reads): while it holds a value, sibling apps
 * wait for the device id this app is fetching.
 */
object DeviceIdMutex {
    private const val KEY = "deviceidmutex"

    private fun store() = AppHolder.context.getSharedPreferences("ngpstore", Context.MODE_PRIVATE)

    /** Takes the mutex; the reason is the value readers see. */
    @JvmStatic
    fun lock(reason: String) {
        store().edit().putString(KEY, reason).commit()
    }

    @JvmStatic
    fun unlock() {
        store().edit().remove(KEY).commit()
    }
}
