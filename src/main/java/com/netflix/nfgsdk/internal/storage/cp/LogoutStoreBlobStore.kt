package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BlobStore
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.StoreDependencies

/**
 * This class provides a write method that can handle requests to update the contents of a content
 * provider that uniquely holds logout info
 * @see BlobStore
 *
 */
internal class LogoutStoreBlobStore(dependencies: StoreDependencies, blob: NgpStoreApi.LogoutStoreBlob?):
    BlobStore<NgpStoreApi.LogoutStoreBlob?>(dependencies, blob) {
    /**
     * A null blob is serialized by Gson as the text null and written like any other value.
     */
    override val storeKey: String = "logoutstore"
}
