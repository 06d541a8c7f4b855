/*
 * Implements the shared-store API without keeping any state between calls. Each call builds a new
 * reader or blob store from storage/cp over the same StoreDependencies, so every store shares one
 * executor and one ordered list of provider URIs. A read hands its callback to the reader, and the
 * result comes back only through that callback, never as a return value.
 */
package com.netflix.nfgsdk.internal.storage

import com.netflix.nfgsdk.internal.storage.cp.DeviceIdMutexReader
import com.netflix.nfgsdk.internal.storage.cp.FeatureFlagsBlobStore
import com.netflix.nfgsdk.internal.storage.cp.FeatureFlagsReader
import com.netflix.nfgsdk.internal.storage.cp.LogoutStoreBlobStore
import com.netflix.nfgsdk.internal.storage.cp.LogoutStoreReader
import com.netflix.nfgsdk.internal.storage.cp.NgpDeviceIdBlobStore
import com.netflix.nfgsdk.internal.storage.cp.NgpDeviceIdReader
import com.netflix.nfgsdk.internal.storage.cp.NgpSsoBlobStore
import com.netflix.nfgsdk.internal.storage.cp.NgpSsoReader

/** NgpStoreApi over the readers and blob stores of storage/cp. */
internal class NgpStore(private val dependencies: StoreDependencies) : NgpStoreApi {
    /**
     * The callback also picks which provider's value is accepted through isResponseValid; see
     * ReadCallback.
     */
    override fun readSsoStore(callback: NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob>) =
        NgpSsoReader(dependencies, callback).read()

    /**
     * A write builds its blob store around the given blob and persists it; nothing is returned to
     * the caller.
     */
    override fun writeSsoStore(blob: NgpStoreApi.NgpSsoStoreBlob) = NgpSsoBlobStore(dependencies, blob).persist()

    override fun readDeviceIdStore(callback: NgpStoreApi.ReadCallback<NgpStoreApi.NgpDeviceIdStoreBlob>) =
        NgpDeviceIdReader(dependencies, callback).read()

    override fun writeDeviceIdStore(blob: NgpStoreApi.NgpDeviceIdStoreBlob) =
        NgpDeviceIdBlobStore(dependencies, blob).persist()

    override fun readDeviceIdMutex(callback: NgpStoreApi.ReadCallback<Boolean>) =
        DeviceIdMutexReader(dependencies, callback).read()

    override fun readFeatureFlagsStore(callback: NgpStoreApi.ReadCallback<NgpStoreApi.FeatureFlagsBlob>) =
        FeatureFlagsReader(dependencies, callback).read()

    override fun writeFeatureFlagsStore(blob: NgpStoreApi.FeatureFlagsBlob) =
        FeatureFlagsBlobStore(dependencies, blob).persist()

    override fun readLogoutStore(callback: NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob>) =
        LogoutStoreReader(dependencies, callback).read()

    /**
     * Unlike the other writes, the logout blob may be null here, and it is handed on unchanged.
     */
    override fun writeLogoutStore(blob: NgpStoreApi.LogoutStoreBlob?) = LogoutStoreBlobStore(dependencies, blob).persist()
}
