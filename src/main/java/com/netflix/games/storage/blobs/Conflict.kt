package com.netflix.games.storage.blobs

/**
 * The two versions of a blob that disagree: the server's and this device's. Java callers read
 * them as fields or through the getters.
 */
class Conflict(
    @JvmField val remote: BlobContainer,
    @JvmField val local: BlobContainer
) {
    fun getRemote(): BlobContainer = remote

    fun getLocal(): BlobContainer = local
}
