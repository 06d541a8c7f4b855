package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BaseContentProviderReader
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.StoreDependencies

/**
 * This class provides a read method that can handle requests to read the contents of a content
 * provider that uniquely hold the device id
 * @see BaseContentProviderReader
 *
 */
internal class NgpDeviceIdReader(dependencies: StoreDependencies, callback: NgpStoreApi.ReadCallback<*>):
    BaseContentProviderReader(dependencies, callback) {
    override val storeKey: String = "ngpdeviceidstore"

    /**
     * Decodes what NgpDeviceIdBlobStore wrote under the same key. NgpDeviceIdStoreBlob's field
     * names are the contract between them.
     */
    override fun parse(json: String): Any {
        return clientContext.gson.fromJson(json, NgpStoreApi.NgpDeviceIdStoreBlob::class.java)
    }
}
