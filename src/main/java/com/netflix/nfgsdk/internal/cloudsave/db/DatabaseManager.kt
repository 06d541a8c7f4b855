package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * The cloud-save slot database (DatabaseManagerImpl): the slots of each profile ([Slot.key]) by slot
 * id ([Slot.name]) and state ([SlotState] ordinal). A lookup of one slot that finds none throws
 * [DatabaseException], as every failing call does.
 */
interface DatabaseManager {
    suspend fun getSlotIds(key: String, state: Int): List<String>

    suspend fun getSlotIds(key: String): List<String>

    /** The slot in the first of [states] that holds one. */
    suspend fun getSlot(key: String, slotId: String, states: List<Int>): Slot

    suspend fun getSnapshotId(key: String, slotId: String, state: Int): String

    suspend fun deleteSlot(key: String, slotId: String, snapshotId: String)

    suspend fun updateSlot(slot: Slot)

    suspend fun saveSlot(slot: Slot)

    /** Deletes the slot's rows in every state but [state]. */
    suspend fun deleteOtherStateSlot(key: String, slotId: String, state: Int)

    suspend fun getSlot(key: String, slotId: String, snapshotId: String): Slot

    suspend fun getSlot(key: String, slotId: String, state: Int): Slot

    suspend fun deleteSlot(key: String, slotId: String)

    suspend fun deleteSlot(key: String, slotId: String, state: Int)

    /** The ids of the slots that have a local or conflicting row. */
    suspend fun getLocalAndConflictIds(key: String): List<String>

    /** Logs the slots of [key] (of every profile when null) as a database summary. */
    suspend fun logToCloudSave(key: String?)

    suspend fun printDb(key: String)

    fun clearDatabase()
}

/** The slot database under the name the cloud-save operation manager uses. */
typealias CloudSaveDao = DatabaseManager

/** A failed call of the slot database, with the failure as its cause. */
class DatabaseException(message: String, cause: Throwable?) : Exception(message, cause)
