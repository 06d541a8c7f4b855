package com.netflix.nfgsdk.internal.storage

import android.content.ContentProviderClient
import android.content.ContentValues
import android.net.Uri
import com.netflix.mediaclient.Log

/**
 * BlobStore serializes an object of type T to JSON and writes it, under the store key, to every content provider
 * of this store.
 * @param T class using which the contents of this store are serialized
 * @param blob object of type T to be persisted to the content provider(s)
 */
internal abstract class BlobStore<T>(dependencies: StoreDependencies, @JvmField protected var blob: T) :
    BaseStore(dependencies) {
    /**
     * Persists the stored object asynchronously to every content provider URI of this store.
     */
    fun persist(): Unit = executor.execute { writeAll(this@BlobStore) }

    companion object {
        private fun writeAll(store: BlobStore<*>) {
            val storeKey = store.storeKey
            // Serialized once, when this task runs rather than when persist() was called, so every
            // URI receives the same text.
            val jsonToWrite: String = store.clientContext.gson.toJson(store.blob)
            store.uris.forEach {
                // One task per URI, so a slow or failing provider does not hold up the rest. The
                // order in which providers finish is not defined.
                store.executor.execute {
                    writeToUri(store, it, storeKey, jsonToWrite)
                }
            }
        }

        private fun writeToUri(
            store: BlobStore<*>,
            uri: Uri,
            storeKey: String,
            jsonToWrite: String
        ) {
            val contentValues = ContentValues()
            contentValues.put(storeKey, jsonToWrite)
            // Stays -1 in the log when no client could be acquired or update threw.
            var numRows = -1
            // Failures are swallowed; the only trace is result=-1 in the log line below.
            try {
                // An unstable client keeps a crash of the provider's process from taking this process down.
                store.context.contentResolver
                    .acquireUnstableContentProviderClient(uri)
                    ?.use { provider: ContentProviderClient ->
                        numRows = provider.update(
                            uri,
                            contentValues,
                            null,
                            null
                        )
                    }
            } catch (ignored: Exception) {
            }
            Log.d(
                "nf_ngpStoreWrite", "writeStore thread=" + Thread.currentThread()
                    .name + " store=" + store.storeKey + " caller=" + store.packageName + " uri=" + uri
                        + " dataLength=" + jsonToWrite.length + " result=" + numRows
            )
        }
    }
}
