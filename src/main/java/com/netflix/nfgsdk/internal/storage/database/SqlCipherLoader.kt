package com.netflix.nfgsdk.internal.storage.database

/**
 * Loads the SQLCipher native library at most once per process.
 */
internal object SqlCipherLoader {
    @JvmField
    var loaded = false

    @JvmStatic
    fun loadLibrary() {
        if (loaded) {
            return
        }
        System.loadLibrary("sqlcipher")
        // This is set only after a successful load, so a load that throws is retried on the next
        // call.
        loaded = true
    }
}
