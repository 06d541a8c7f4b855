package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BlobStore
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.StoreDependencies

/**
 * This class serializes stored objects of type FeatureFlagsBlob and writes them to the content providers
 * @param blob object of type FeatureFlagsBlob to be persisted
 */
internal class FeatureFlagsBlobStore(dependencies: StoreDependencies, blob: NgpStoreApi.FeatureFlagsBlob):
BlobStore<NgpStoreApi.FeatureFlagsBlob>(dependencies, blob) {
    /**
     * Must equal FeatureFlagsReader's key, which reads this data back. Renaming only one side
     * breaks the pairing.
     */
    override val storeKey: String = "featureflagstore"
}
