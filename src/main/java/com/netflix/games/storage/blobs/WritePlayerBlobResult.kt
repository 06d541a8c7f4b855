package com.netflix.games.storage.blobs

/**
 * Null conflict: the write was stored.
 */
data class WritePlayerBlobResult(
    val conflict: Conflict?
)
