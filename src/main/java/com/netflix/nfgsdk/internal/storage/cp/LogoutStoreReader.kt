package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BaseContentProviderReader
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.StoreDependencies

/**
 * This class provides a read method that can handle requests to read the contents of a content
 * provider that uniquely holds logout info
 * @see BaseContentProviderReader
 *
 */
internal class LogoutStoreReader(dependencies: StoreDependencies, callback: NgpStoreApi.ReadCallback<*>):
    BaseContentProviderReader(dependencies, callback) {
    override val storeKey: String = "logoutstore"

    /**
     * Decodes what LogoutStoreBlobStore wrote under the same key. LogoutStoreBlob's field names
     * are the contract between them.
     */
    override fun parse(json: String): Any {
        return clientContext.gson.fromJson(json, NgpStoreApi.LogoutStoreBlob::class.java)
    }
}
