package com.netflix.nfgsdk.internal.storage

import android.net.Uri
import com.netflix.mediaclient.Log

/**
 * Reads this store's value from each content provider in turn and hands the first value that the
 * callback accepts to it; when no provider has a valid value, the callback gets null.
 */
internal abstract class BaseContentProviderReader(
    dependencies: StoreDependencies,
    callback: NgpStoreApi.ReadCallback<*>,
) : BaseStore(dependencies) {
    @Suppress("UNCHECKED_CAST")
    private val callback = callback as NgpStoreApi.ReadCallback<Any>

    /** Turns the text stored under the key into the store's value. */
    abstract fun parse(json: String): Any

    fun read() {
        executor.execute { onNgpStoreRead() }
    }

    private fun onNgpStoreRead() {
        for (uri in uris) {
            val text = readFromUri(uri) ?: continue
            val value = try {
                parse(text)
            } catch (e: Exception) {
                Log.w(TAG, e, "unreadable $storeKey from $uri")
                continue
            }
            if (callback.isResponseValid(value)) {
                callback.onNgpStoreReadDone(value)
                return
            }
        }
        callback.onNgpStoreReadDone(null)
    }

    /** Null when the provider is absent, fails or holds nothing under the key. */
    private fun readFromUri(uri: Uri): String? = try {
        context.contentResolver.acquireUnstableContentProviderClient(uri)?.use { provider ->
            provider.query(uri, arrayOf(storeKey), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }
    } catch (e: Exception) {
        Log.w(TAG, e, "readStore failed for $uri")
        null
    }

    private companion object {
        const val TAG = "nf_ngpStoreRead"
    }
}
