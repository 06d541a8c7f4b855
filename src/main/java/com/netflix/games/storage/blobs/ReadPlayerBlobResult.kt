package com.netflix.games.storage.blobs

/**
 * The blob read, or a conflict to resolve first.
 */
data class ReadPlayerBlobResult(
    val blobContainer: BlobContainer,
    val conflict: Conflict?
)
