package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * The rows of slot_table (CloudSaveDatabase's DAO, SlotDao_Impl): one row per profile, slot id
 * and state. A lookup of one row that finds none throws NoSuchElementException.
 */
interface SlotDao {
    fun getSlotIds(key: String, state: Int): List<String>

    fun getSlotIds(key: String): List<String>

    fun getSlot(key: String, slotId: String, states: List<Int>): Slot

    fun getSnapshotId(key: String, slotId: String, state: Int): String

    fun deleteSlot(key: String, slotId: String, snapshotId: String)

    /** Stores [slot], replacing the row of the same profile, slot id and state. */
    fun saveSlot(slot: Slot)

    fun deleteOtherStateSlot(key: String, slotId: String, state: Int)

    fun getSlot(key: String, slotId: String, snapshotId: String): Slot

    fun getSlot(key: String, slotId: String, state: Int): Slot

    fun deleteSlot(key: String, slotId: String)

    fun deleteSlot(key: String, slotId: String, state: Int)

    fun getSlots(key: String): List<Slot>

    fun getAllSlots(): List<Slot>
}

/** The DAO under the name CloudSaveDatabase declares it. */
typealias CompositeMetrics = SlotDao

/** The DAO under the name the database manager asks for. */
fun CloudSaveDatabase.slotDao(): SlotDao = compositeMetrics()

/*
 * The slot's columns under the names the database manager prints: the slot id is its name, the
 * content its payload, the request its checksum (hash) and the remote timestamp its etag.
 */
val Slot.slotId: String get() = name
val Slot.content: String? get() = payload
val Slot.requestId: String? get() = hash
val Slot.snapshotId: String? get() = snapshotId()
val Slot.remoteTimestamp: String? get() = etag

/** The state's name, or the ordinal itself when no state has it. */
fun SlotState.Companion.describe(state: Int): String = fromOrdinal(state)?.name ?: state.toString()

/** Whether the database's key is stored, as the database manager asks before its first build. */
fun com.netflix.nfgsdk.internal.storage.database.SqlCipherOpenHelperConfigurer.hasKey(): Boolean = isKeyPresent()

/** Sets the builder up for the encrypted database, as the database manager asks. */
fun <T : androidx.room.RoomDatabase> com.netflix.nfgsdk.internal.storage.database.SqlCipherOpenHelperConfigurer.applyTo(
    builder: androidx.room.RoomDatabase.Builder<T>,
): androidx.room.RoomDatabase.Builder<T> = configure(builder)
