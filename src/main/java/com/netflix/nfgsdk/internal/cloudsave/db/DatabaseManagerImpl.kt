/*
 * Wraps a Room database of cloud save slots behind the DatabaseManager interface and opens it
 * lazily on the first call. Every query and write first awaits getDatabase, which runs on the IO
 * dispatcher under a mutex so only one coroutine builds the single shared instance. Most
 * operations forward to the slot DAO, log any Throwable, then rethrow it as DatabaseException.
 * logToCloudSave and printDb only log failures and return normally. If nothing is open yet and the
 * key provider reports no key, the stored database file is deleted before the rebuild, so rows
 * saved earlier are discarded.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.database.SqlCipherOpenHelperConfigurer as EncryptionKeyProvider
import com.netflix.nfgsdk.internal.cloudsave.logging.log
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlin.math.min

/**
 * Class to manage cloud save database
 */
class DatabaseManagerImpl(
    private val context: Context,
    private val cloudSaveLogger: CloudSaveLogger?,
) : DatabaseManager {
    /**
     * Null until the first getDatabase call. It is only written inside the mutex and never reset
     * here, so clearDatabase empties the tables but keeps this instance.
     */
    private var database: CloudSaveDatabase? = null
    /**
     * Created with the fixed alias below. getDatabase asks it whether a key exists, and
     * buildDatabase passes the Room builder through it.
     */
    private val encryptionKeyProvider = EncryptionKeyProvider(context, KEYSTORE_KEY_ALIAS)

    /**
     * Guards the check-then-build in getDatabase, so two concurrent first calls cannot build two
     * instances or delete the file while another call is building.
     */
    private val mutex = Mutex()

    companion object {
        private const val DATABASE_NAME = "cloud_save_db"
        private const val KEYSTORE_KEY_ALIAS = "cloud_save_encryption_key"
    }

    override suspend fun getSlotIds(
        key: String,
        state: Int
    ): List<String> = try {
        // Each wrapper catches Throwable, so errors as well as exceptions come back as
        // DatabaseException with the original as its cause, and callers handle one exception type.
        getDatabase().slotDao().getSlotIds(key, state)
    } catch(e: Throwable) {
        Log.e("nf_DatabaseManagerImpl", "getSlotIds exception $e")
        throw DatabaseException("getSlotIds exception", e)
    }

    override suspend fun getSlotIds(
        key: String,
    ): List<String> = try {
        getDatabase().slotDao().getSlotIds(key)
    } catch(e: Throwable) {
        Log.e("nf_DatabaseManagerImpl", "getSlotIds exception $e")
        throw DatabaseException("getSlotIds exception", e)
    }

    override suspend fun getSlot(
        key: String,
        slotId: String,
        states: List<Int>
    ): Slot = try {
        getDatabase().slotDao().getSlot(key, slotId, states)
    } catch(e: Throwable) {
        Log.e("nf_DatabaseManagerImpl", "getSlot exception $e")
        throw DatabaseException("getSlot exception", e)
    }

    override suspend fun getSnapshotId(
        key: String,
        slotId: String,
        state: Int
    ): String = try {
        getDatabase().slotDao().getSnapshotId(key, slotId, state)
    } catch(e: Throwable) {
        Log.e("nf_DatabaseManagerImpl", "getSnapshotId exception $e")
        throw DatabaseException("getSnapshotId exception", e)
    }

    override suspend fun deleteSlot(
        key: String,
        slotId: String,
        snapshotId: String
    ) {
        try {
            getDatabase().slotDao().deleteSlot(key, slotId, snapshotId)
        } catch(e: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "deleteSlot exception $e")
            throw DatabaseException("deleteSlot exception", e)
        }
    }

    /**
     * Calls the same DAO saveSlot as saveSlot below; only the log and exception messages differ.
     */
    override suspend fun updateSlot(slot: Slot) {
        try {
            getDatabase().slotDao().saveSlot(slot)
        } catch(e: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "updateSlot exception $e")
            throw DatabaseException("updateSlot exception", e)
        }
    }

    override suspend fun saveSlot(slot: Slot) {
        try {
            getDatabase().slotDao().saveSlot(slot)
        } catch(e: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "saveSlot exception $e")
            throw DatabaseException("saveSlot exception", e)
        }
    }

    override suspend fun deleteOtherStateSlot(
        key: String,
        slotId: String,
        state: Int
    ) {
        try {
            getDatabase().slotDao().deleteOtherStateSlot(key, slotId, state)
        } catch(e: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "deleteOtherStateSlot exception $e")
            throw DatabaseException("deleteOtherStateSlot exception", e)
        }
    }

    override suspend fun getSlot(key: String, slotId: String, snapshotId: String): Slot = try {
        getDatabase().slotDao().getSlot(key, slotId, snapshotId)
    } catch(e: Throwable) {
        Log.e("nf_DatabaseManagerImpl", "getSlot exception $e")
        throw DatabaseException("getSlot exception", e)
    }

    override suspend fun getSlot(key: String, slotId: String, state: Int): Slot = try {
        getDatabase().slotDao().getSlot(key, slotId, state)
    } catch(e: Throwable) {
        Log.e("nf_DatabaseManagerImpl", "getSlot exception $e")
        throw DatabaseException("getSlot exception", e)
    }

    override suspend fun deleteSlot(key: String, slotId: String) {
        try {
            getDatabase().slotDao().deleteSlot(key, slotId)
        } catch(e: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "deleteSlot exception $e")
            throw DatabaseException("deleteSlot exception", e)
        }
    }

    override suspend fun deleteSlot(key: String, slotId: String, state: Int) {
        try {
            getDatabase().slotDao().deleteSlot(key, slotId, state)
        } catch(e: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "deleteSlot exception $e")
            throw DatabaseException("deleteSlot exception", e)
        }
    }

    override suspend fun getLocalAndConflictIds(key: String): List<String> = try {
        getDatabase().slotDao().run {
            // The state is compared by enum ordinal, so reordering SlotState changes which stored
            // values count as remote. Example: A(local), A(conflict), B(remote) map to [A, A], and
            // distinct reduces that to [A].
            getSlots(key).mapNotNull {
                // save local and conflict slot IDs
                if (it.state != SlotState.REMOTE.ordinal) {
                    it.slotId
                } else {
                    null
                }
            }.distinct()
        }
    } catch(e: Throwable) {
        Log.e("nf_DatabaseManagerImpl", "getLocalAndConflictIds exception $e")
        throw DatabaseException("getLocalAndConflictIds exception", e)
    }

    override suspend fun logToCloudSave(key: String?) {
        try {
            // A null key logs every slot in the table; otherwise only that key's slots are logged.
            // Failures are logged and swallowed, and nothing is sent when cloudSaveLogger is null.
            val slots = if (key == null) {
                getDatabase().slotDao().getAllSlots()
            } else {
                getDatabase().slotDao().getSlots(key)
            }
            cloudSaveLogger?.log(slots)
        } catch(e: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "logToCl exception $e")
        }
    }

    override suspend fun printDb(key: String) {
        try {
            getDatabase().slotDao().getSlots(key).forEach {
                val content = it.content
                // Clamping to the content length keeps short strings from throwing. For example,
                // 4-character content prints all 4 characters and "(4)", while null content prints
                // an empty prefix and "(null)".
                val first10Content = content?.substring(0, min(content.length, 10)) ?: ""
                Log.d("nf_cloudsave_db", buildString {
                    append("slotId:")
                    append(it.slotId)
                    append(", state:")
                    append(SlotState.describe(it.state))
                    append(", requestId:")
                    append(it.requestId)
                    append(" content:")
                    append(first10Content)
                    append('(')
                    append(content?.length)
                    append("), snapshotId:")
                    append(it.snapshotId)
                    append(", remoteTimestamp: ")
                    append(it.remoteTimestamp)
                })
            }
        } catch(e: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "printDb exception $e")
        }
    }

    /**
     * Blocks the calling thread until getDatabase returns and the tables are cleared, because this
     * interface method does not suspend. It also opens the database if it was not already open.
     */
    override fun clearDatabase() = runBlocking {
        getDatabase().clearAllTables()
    }

    private suspend fun getDatabase(): CloudSaveDatabase = withContext(Dispatchers.IO) {
        mutex.lock()
        try {
            // Checked only before the first successful build; once an instance is cached, the key
            // check is skipped on later calls.
            if (database == null && !encryptionKeyProvider.hasKey()) {
                Log.i("nf_DatabaseManagerImpl", "Database key not found. Clear CloudSave database.")
                context.deleteDatabase(DATABASE_NAME)
            }

            // Builds and caches the instance while still holding the lock, so every later call
            // returns this same instance.
            database ?: buildDatabase(context).also { database = it }
        } finally {
            mutex.unlock()
        }
    }

    private fun buildDatabase(context: Context): CloudSaveDatabase {
        val databaseBuilder = Room.databaseBuilder(context, CloudSaveDatabase::class.java, DATABASE_NAME)
        // The builder passes through the key provider before build, so every instance created here
        // carries the provider's configuration.
        return encryptionKeyProvider.applyTo(databaseBuilder).build()
    }
}
