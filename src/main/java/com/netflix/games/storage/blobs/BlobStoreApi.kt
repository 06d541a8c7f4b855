/*
 * Lists, reads and writes the player's cloud-saved blobs by key, each answering through a
 * callback; conflicts are settled with resolveConflict.
 */
package com.netflix.games.storage.blobs

import com.netflix.games.Callback

/**
 * The player's cloud-saved blobs, one per key.
 */
interface BlobStoreApi {
    fun getPlayerBlobs(callback: Callback<List<String>>)

    fun readPlayerBlob(key: String, callback: Callback<ReadPlayerBlobResult>)

    fun writePlayerBlob(key: String, blob: BlobContainer, callback: Callback<WritePlayerBlobResult>)

    fun resolveConflict(key: String, resolution: ConflictResolution, callback: Callback<Unit>)
}
