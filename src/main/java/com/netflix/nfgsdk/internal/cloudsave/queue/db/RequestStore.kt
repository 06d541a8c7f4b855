package com.netflix.nfgsdk.internal.cloudsave.queue.db

interface RequestStore {
    /**
     * Entries are addressed by the pair of userId and key.
     */
    suspend fun insert(userId: String, key: String, payload: String)
    suspend fun find(userId: String, key: String): RequestEntry

    suspend fun findAll(): List<QueuedRequest>

    suspend fun add(entry: RequestEntry)

    suspend fun count(): Int

    // Gives the entry the sequence number following the current one, then stores it.
    suspend fun updateEntry(entry: RequestEntry) {
        add(entry.copy(sequentialId = nextSequence() + 1))
    }

    /**
     * updateEntry assigns one more than this value as the entry's sequence.
     */
    suspend fun nextSequence(): Long
}
