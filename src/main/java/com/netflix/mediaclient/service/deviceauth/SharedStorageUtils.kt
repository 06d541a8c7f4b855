/*
 * Wraps an NgpStoreApi so callers can read and write its feature flag, device ID, SSO and logout
 * blobs, and check the device ID mutex. Each read passes the store a ReadCallback. Its
 * isResponseValid judges whether a blob holds the needed field, and its onNgpStoreReadDone
 * forwards the blob, which may be null, to the caller's callback interface or lambda. Each write
 * builds a fresh blob stamped with the current time and with the calling app's package name as
 * writer, then hands it to the matching store write. SSO writes are skipped when SSO sharing is
 * disabled by config.
 */
package com.netflix.mediaclient.service.deviceauth

import android.content.Context
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.SsoConfig as SsoSharingConfig
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.FeatureFlagsBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.LogoutStoreBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpDeviceIdStoreBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpSsoStoreBlob

object SharedStorageUtils {

    /**
     * Receives the SSO blob from a read; the blob may be null.
     */
    interface SsoReadCallback {
        fun onSsoRead(data: NgpSsoStoreBlob?)
    }

    interface DeviceIdReadCallback {
        fun onDeviceIdRead(data: NgpDeviceIdStoreBlob?)
    }

    interface FeatureFlagsReadCallback {
        fun onFeatureFlagsRead(data: FeatureFlagsBlob?)
    }

    /**
     * Delivers the feature flag blob to cb once the store's read completes.
     */
    @JvmStatic
    fun readFeatureFlags(ngpStoreApi: NgpStoreApi, cb: FeatureFlagsReadCallback) {
        ngpStoreApi.readFeatureFlagsStore(object : NgpStoreApi.ReadCallback<FeatureFlagsBlob> {
            // A blob counts as valid whenever its flags are non-null, so an empty flag list is
            // still valid.
            override fun isResponseValid(data: FeatureFlagsBlob?): Boolean =
                    data?.flags != null

            override fun onNgpStoreReadDone(data: FeatureFlagsBlob?) =
                    notifyFlags(data)

            private fun notifyFlags(data: FeatureFlagsBlob?) =
                    cb.onFeatureFlagsRead(data)
        })
    }

    /**
     * Stores newFlags in a new blob stamped with the current time and this app's package as
     * writer.
     */
    @JvmStatic
    fun writeFeatureFlags(ngpStoreApi: NgpStoreApi, context: Context, newFlags: List<NgpStoreApi.ProfileFeatureFlags>) {
        val myStoreContents = FeatureFlagsBlob()
        myStoreContents.creationTimeInMs = Clock.Compat.nowMs()
        myStoreContents.setFlags(newFlags)
        myStoreContents.writer = context.packageName
        ngpStoreApi.writeFeatureFlagsStore(myStoreContents)
    }

    @JvmStatic
    fun readDeviceId(ngpStoreApi: NgpStoreApi, cb: DeviceIdReadCallback) {
        ngpStoreApi.readDeviceIdStore(object : NgpStoreApi.ReadCallback<NgpDeviceIdStoreBlob> {
            override fun isResponseValid(data: NgpDeviceIdStoreBlob?): Boolean =
                    hasDeviceIdToken(data)

            override fun onNgpStoreReadDone(data: NgpDeviceIdStoreBlob?) =
                    onBlob(data)

            // Both a null blob and a null or empty token make the blob invalid.
            private fun hasDeviceIdToken(data: NgpDeviceIdStoreBlob?) =
                    StringUtils.isNotEmpty(data?.deviceIdToken)

            private fun onBlob(data: NgpDeviceIdStoreBlob?) =
                    cb.onDeviceIdRead(data)
        })
    }

    /**
     * Argument order differs from the other writers here, with context before ngpStoreApi.
     */
    @JvmStatic
    fun writeDeviceId(context: Context, ngpStoreApi: NgpStoreApi, newDeviceId: String) {
        val myStoreContents = NgpDeviceIdStoreBlob()
        myStoreContents.deviceIdToken = newDeviceId
        myStoreContents.creationTimeInMs = Clock.Compat.nowMs()
        myStoreContents.writer = context.packageName
        ngpStoreApi.writeDeviceIdStore(myStoreContents)
    }

    /**
     * The callback receives true when the device ID mutex is free to write and false when the
     * store reports it held.
     */
    fun observeDeviceIdMutex(ngpStoreApi: NgpStoreApi, callback: (Boolean) -> Unit) {
        ngpStoreApi.readDeviceIdMutex(object : NgpStoreApi.ReadCallback<Boolean> {

            fun Boolean?.isTrue(): Boolean = this == true

            // Only a definite true is valid, so a null or false reading both count as invalid.
            override fun isResponseValid(data: Boolean?): Boolean = data.isTrue()

            override fun onNgpStoreReadDone(data: Boolean?) = onResult(data)

            private fun onResult(data: Boolean?) {
                // The mutex is free unless the store reports it as held.
                val freeToWrite: Boolean = data != true
                callback(freeToWrite)
            }
        })
    }

    @JvmStatic
    fun readSsoToken(tag: String, ngpStoreApi: NgpStoreApi, cb: SsoReadCallback) {
        // Captured before the read starts so the completion handler can log how long the read
        // took.
        val before = Clock.Compat.nowMs()
        ngpStoreApi.readSsoStore(object : NgpStoreApi.ReadCallback<NgpSsoStoreBlob> {
            override fun isResponseValid(data: NgpSsoStoreBlob?): Boolean =
                    hasSsoToken(data)

            override fun onNgpStoreReadDone(data: NgpSsoStoreBlob?) = onSsoRead(data)

            private fun hasSsoToken(data: NgpSsoStoreBlob?) =
                    StringUtils.isNotEmpty(data?.ssoToken)

            private fun onSsoRead(data: NgpSsoStoreBlob?) {
                // Elapsed time from the start of readSsoToken to completion, logged with the
                // caller's tag to tell concurrent reads apart.
                val diff = Clock.nowMs() - before
                Log.debugFormat("nf_sharedStorageUtils",
                        "%s ngp_store read done. Took: %d",
                        tag, diff)
                cb.onSsoRead(data)
            }
        })
    }

    @JvmStatic
    fun writeSsoToken(ngpStoreApi: NgpStoreApi, androidContext: Context, ssoToken: String?) {
        if (SsoSharingConfig.isSsoDisabled()) {
            Log.debug("nf_sharedStorageUtils", "SSO sharing is disabled, not saving SSO token.")
            return
        }
        val myStoreContents = NgpSsoStoreBlob()
        myStoreContents.creationTimeInMs = Clock.Compat.nowMs()
        myStoreContents.ssoToken = ssoToken
        myStoreContents.writer = androidContext.packageName
        ngpStoreApi.writeSsoStore(myStoreContents)
    }

    @JvmStatic
    fun writeLogout(ngpStoreApi: NgpStoreApi, androidContext: Context, accountId: String) {
        // Reads the clock once, so creationTimeInMs and sharedSignOutTime always hold the same
        // value.
        val myStoreContents = LogoutStoreBlob().apply {
            sharedSignOutTime = Clock.Compat.nowMs()
            creationTimeInMs = this.sharedSignOutTime
            writer = androidContext.packageName
            accountGuid = accountId
        }
        ngpStoreApi.writeLogoutStore(myStoreContents)
    }
}
