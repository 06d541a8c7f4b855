/*
 * Reads and writes slot_table directly through the Room open helper. Every read goes through
 * slots(), which binds the values, orders the rows by state and turns each cursor row into a Slot.
 * Single-row lookups funnel through one(). Writes go to the writable database without a cache, so
 * each call sees the table as it stands.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase

/**
 * slot_table's queries (CloudSaveDatabase_Impl hands this out), each value bound as a parameter.
 * The primary key is the profile (key), the slot id (name) and the state.
 */
class SlotDao_Impl(private val db: RoomDatabase) : SlotDao {
    /**
     * Fetched from the open helper on each access rather than held in a field.
     */
    private val readable get() = db.openHelper.readableDatabase
    private val writable get() = db.openHelper.writableDatabase

    /**
     * Rows come back in ascending state, so when several states match, the lowest state comes
     * first; use closes the cursor even if mapping throws.
     */
    private fun slots(where: String, vararg args: Any): List<Slot> =
        readable.query("SELECT * FROM `slot_table` WHERE $where ORDER BY `state`", args).use { it.toSlots() }

    /**
     * A missing column throws IllegalArgumentException, while the nullable columns yield null
     * instead of failing.
     */
    private fun Cursor.toSlots(): List<Slot> {
        val out = ArrayList<Slot>()
        while (moveToNext()) {
            out += Slot(
                getString(getColumnIndexOrThrow("key")),
                getString(getColumnIndexOrThrow("name")),
                getStringOrNull("payload"),
                getInt(getColumnIndexOrThrow("state")),
                getStringOrNull("path"),
                getStringOrNull("etag"),
                getStringOrNull("hash"),
            )
        }
        return out
    }

    private fun Cursor.getStringOrNull(column: String): String? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    private fun one(slots: List<Slot>): Slot = slots.firstOrNull() ?: throw NoSuchElementException("no such slot")

    override fun getSlotIds(key: String, state: Int): List<String> =
        slots("`key` = ? AND `state` = ?", key, state).map { it.name }

    /**
     * One slot id can have a row for each state, so distinct is needed: rows for slot a in states
     * 0 and 2 give a only once.
     */
    override fun getSlotIds(key: String): List<String> = slots("`key` = ?", key).map { it.name }.distinct()

    /**
     * The states are tried in the list's order, so the first listed state that has a row wins: for
     * states [2, 0] with both rows present, the state-2 row is returned.
     */
    override fun getSlot(key: String, slotId: String, states: List<Int>): Slot =
        one(states.flatMap { state -> slots("`key` = ? AND `name` = ? AND `state` = ?", key, slotId, state) })

    /**
     * Throws both when the row is missing and when it has no snapshot id.
     */
    override fun getSnapshotId(key: String, slotId: String, state: Int): String =
        getSlot(key, slotId, state).snapshotId() ?: throw NoSuchElementException("slot without snapshot")

    /**
     * Deletes, one state at a time, each row of the slot whose snapshot id matches; if none match,
     * nothing is deleted.
     */
    override fun deleteSlot(key: String, slotId: String, snapshotId: String) {
        slots("`key` = ? AND `name` = ?", key, slotId)
            .filter { it.snapshotId() == snapshotId }
            .forEach { deleteSlot(key, slotId, it.state) }
    }

    override fun saveSlot(slot: Slot) {
        // The replace depends on the primary key (key, name, state), so a row with another state
        // is left alone; null fields are stored as NULL.
        writable.insert("slot_table", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("key", slot.key)
            put("name", slot.name)
            put("payload", slot.payload)
            put("state", slot.state)
            put("path", slot.path)
            put("etag", slot.etag)
            put("hash", slot.hash)
        })
    }

    override fun deleteOtherStateSlot(key: String, slotId: String, state: Int) {
        // Deletes every row of the slot except the row in the given state.
        writable.delete("slot_table", "`key` = ? AND `name` = ? AND `state` != ?", arrayOf(key, slotId, state))
    }

    override fun getSlot(key: String, slotId: String, snapshotId: String): Slot =
        one(slots("`key` = ? AND `name` = ?", key, slotId).filter { it.snapshotId() == snapshotId })

    override fun getSlot(key: String, slotId: String, state: Int): Slot =
        one(slots("`key` = ? AND `name` = ? AND `state` = ?", key, slotId, state))

    override fun deleteSlot(key: String, slotId: String) {
        writable.delete("slot_table", "`key` = ? AND `name` = ?", arrayOf(key, slotId))
    }

    override fun deleteSlot(key: String, slotId: String, state: Int) {
        writable.delete("slot_table", "`key` = ? AND `name` = ? AND `state` = ?", arrayOf(key, slotId, state))
    }

    override fun getSlots(key: String): List<Slot> = slots("`key` = ?", key)

    override fun getAllSlots(): List<Slot> =
        readable.query("SELECT * FROM `slot_table` ORDER BY `key`, `state`").use { it.toSlots() }
}
