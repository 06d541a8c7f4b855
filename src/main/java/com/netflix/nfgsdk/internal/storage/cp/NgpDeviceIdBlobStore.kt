package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BlobStore
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.StoreDependencies

/**
 * This class serializes stored objects of type NgpDeviceIdStoreBlob and writes them to the content providers
 * @param blob object of type NgpDeviceIdStoreBlob to be persisted
 */
internal class NgpDeviceIdBlobStore(dependencies: StoreDependencies, blob: NgpStoreApi.NgpDeviceIdStoreBlob):
    BlobStore<NgpStoreApi.NgpDeviceIdStoreBlob>(dependencies, blob) {
    /**
     * Must equal NgpDeviceIdReader's key, which reads this data back. Renaming only one side
     * breaks the pairing.
     */
    override val storeKey: String = "ngpdeviceidstore"
}
