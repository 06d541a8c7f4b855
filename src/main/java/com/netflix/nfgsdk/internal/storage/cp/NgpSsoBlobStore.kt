package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BlobStore
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.StoreDependencies

/**
 * This class provides a write method that can handle requests to update the contents of a content
 * provider that uniquely holds the SSO info
 * @see BlobStore
 *
 */
internal class NgpSsoBlobStore(dependencies: StoreDependencies, blob: NgpStoreApi.NgpSsoStoreBlob):
    BlobStore<NgpStoreApi.NgpSsoStoreBlob>(dependencies, blob) {
    /**
     * Must equal NgpSsoReader's key, which reads this data back. Renaming only one side breaks it.
     */
    override val storeKey: String = "ngpssostore"
}
