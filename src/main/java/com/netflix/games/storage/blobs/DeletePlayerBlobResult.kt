package com.netflix.games.storage.blobs

/**
 * Null conflict: the delete was done (or is waiting to be sent).
 */
data class DeletePlayerBlobResult(
    val conflict: Conflict?
)
