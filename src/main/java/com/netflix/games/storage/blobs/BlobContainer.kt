package com.netflix.games.storage.blobs

/**
 * A blob's bytes and the time the server last synced it.
 */
open class BlobContainer(
    val blob: ByteArray?,
    val serverSyncTimestamp: String?
)
