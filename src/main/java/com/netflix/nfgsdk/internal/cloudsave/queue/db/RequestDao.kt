package com.netflix.nfgsdk.internal.cloudsave.queue.db

/**
 * The pending-request queue of request_table, implemented by RequestDao_Impl.
 */
interface RequestDao {
    /** The key fields of every queued request, oldest first. */
    suspend fun getAllSummaries(): List<RequestEntryKeyFields>

    suspend fun insert(entry: RequestEntry)

    suspend fun delete(profileGuid: String, slotId: String, requestUuid: String)

    /**
     * Stores the entry (replacing one with the same key) behind every queued request: its
     * sequentialId becomes one more than the largest queued.
     */
    suspend fun upsert(entry: RequestEntry) {
        insert(entry.copy(sequentialId = getMaxSequentialId() + 1))
    }

    /** 0 when the queue is empty. */
    suspend fun getMaxSequentialId(): Long

    /** The head of this profile's queue for the slot, or null. */
    suspend fun getFirstEntry(profileGuid: String, slotId: String): RequestEntry?

    suspend fun count(): Int
}
