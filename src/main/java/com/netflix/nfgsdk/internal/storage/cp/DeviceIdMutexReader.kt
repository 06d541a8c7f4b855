package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.BaseContentProviderReader
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.StoreDependencies

/**
 * This class reads the device id mutex; a non-empty response is parsed as true
 * @see BaseContentProviderReader
 */
internal class DeviceIdMutexReader(dependencies: StoreDependencies,
                                   callback: NgpStoreApi.ReadCallback<*>):
    BaseContentProviderReader(dependencies, callback) {
    override val storeKey: String = "deviceidmutex"

    /**
     * Only presence matters. Any non-empty response yields true, whatever its text, and an empty
     * one yields false.
     */
    override fun parse(response: String): Any {
        Log.i("nf_read_deviceid_mutex", "DeviceID mutex response was $response")
        return response.isNotEmpty()
    }
}
