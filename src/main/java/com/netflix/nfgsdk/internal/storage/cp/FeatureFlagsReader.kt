package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BaseContentProviderReader
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.StoreDependencies

/**
 * This class provides a read method that can handle requests to read the contents of a content
 * provider that uniquely holds feature flags
 * @see BaseContentProviderReader
 *
 */
internal class FeatureFlagsReader(dependencies: StoreDependencies, callback: NgpStoreApi.ReadCallback<*>):
    BaseContentProviderReader(dependencies, callback) {
    override val storeKey: String = "featureflagstore"

    /**
     * Decodes what FeatureFlagsBlobStore wrote under the same key. FeatureFlagsBlob's field names
     * are the contract between them.
     */
    override fun parse(json: String): Any {
        return clientContext.gson.fromJson(json, NgpStoreApi.FeatureFlagsBlob::class.java)
    }
}
