package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BaseContentProviderReader
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.StoreDependencies

/**
 * This class provides a read method that can handle requests to read the contents of a content
 * provider that uniquely holds SSO info
 * @see BaseContentProviderReader
 *
 */
internal class NgpSsoReader(dependencies: StoreDependencies, callback: NgpStoreApi.ReadCallback<*>):
    BaseContentProviderReader(dependencies, callback) {
    override val storeKey: String = "ngpssostore"

    /**
     * Decodes what NgpSsoBlobStore wrote under the same key. NgpSsoStoreBlob's field names are the
     * contract between them.
     */
    override fun parse(json: String): Any {
        return clientContext.gson.fromJson(json, NgpStoreApi.NgpSsoStoreBlob::class.java)
    }
}
