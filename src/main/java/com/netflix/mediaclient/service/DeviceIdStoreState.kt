package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The device-id blob last read from the store shared with sibling apps (null when none was found).
 */
object DeviceIdStoreState {
    @Volatile
    private var blob: NgpStoreApi.NgpDeviceIdStoreBlob? = null

    @JvmStatic
    fun update(data: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        blob = data
    }
}
