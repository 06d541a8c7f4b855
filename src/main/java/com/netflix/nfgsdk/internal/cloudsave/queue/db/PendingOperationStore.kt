package com.netflix.nfgsdk.internal.cloudsave.queue.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.security.encryption.EncryptedDatabaseKeyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * A class responsible for managing the storage and retrieval of persisted pending operations.
 *
 * @param context Used to create and maintain the Room database.
 */
class PendingOperationStore(private val context: Context) {
    private val keyStore = EncryptedDatabaseKeyManager(context, DATABASE_ENCRYPTION_KEY_NAME)
    private val mutex = Mutex()
    /**
     * This stays null until the first call and is assigned only while holding the mutex.
     */
    private var database: RequestDatabase? = null

    /**
     * This method returns all the request entries that are in the db.
     */
    suspend fun getEntries() =
        withContext(Dispatchers.IO) {
            // The lock makes the null check and the build a single step, so concurrent callers
            // share one instance instead of each building their own.
            mutex.withLock {
                // This check runs only before the first build, so an open database is never
                // deleted. If no key info is stored, any existing file is removed and the database
                // is rebuilt empty.
                if (database == null && !keyStore.hasKeyInfoStored()) {
                    Log.i(TAG, "Database key not found. Clear Request database.")
                    context.deleteDatabase(DB_NAME)
                }

                // The lock covers only getting the instance. The DAO call below runs after the
                // lock is released, in the caller's context rather than on Dispatchers.IO.
                database ?: buildDatabase().also { database = it }
            }
        }.run { requestEntryDao().getEntries() }

    /**
     * This function is responsible for adding request entries to the db.
     */
    suspend fun addEntry(requestEntry: RequestEntry) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !keyStore.hasKeyInfoStored()) {
                    Log.i(TAG, "Database key not found. Clear Request database.")
                    context.deleteDatabase(DB_NAME)
                }
                database ?: buildDatabase().also { database = it }
            }
        }.let {
            it.requestEntryDao().addEntry(requestEntry)
        }
    }

    /**
     * This function is responsible for clearing all the request entries from the db.
     */
    private suspend fun clearTables() {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !keyStore.hasKeyInfoStored()) {
                    Log.i(TAG, "Database key not found. Clear Request database.")
                    context.deleteDatabase(DB_NAME)
                }
                database ?: buildDatabase().also { database = it }
            }
        }.let {
            it.clearAllTables()
        }
    }

    /**
     * This function is responsible for updating a request entry in the db.
     */
    suspend fun updateEntry(traceId: String, type: String, priority: String) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !keyStore.hasKeyInfoStored()) {
                    Log.i(TAG, "Database key not found. Clear Request database.")
                    context.deleteDatabase(DB_NAME)
                }
                database ?: buildDatabase().also { database = it }
            }
        }.let {
            it.requestEntryDao().updateEntry(traceId, type, priority)
        }
    }

    /**
     * This function is responsible for generating Room database.
     */
    private fun buildDatabase() =
        Room.databaseBuilder(context, RequestDatabase::class.java, DB_NAME)
            .let {
                // keyStore configures the builder for encryption before it is built.
                keyStore.createEncryptedDb(it).build() as RequestDatabase
            }

    /**
     * This function is responsible for counting the amount of request entries in the db.
     */
    suspend fun countEntries(): Int =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !keyStore.hasKeyInfoStored()) {
                    Log.i(TAG, "Database key not found. Clear Request database.")
                    context.deleteDatabase(DB_NAME)
                }
                database ?: buildDatabase().also { database = it }
            }
        }.run { requestEntryDao().countEntries() }

    /**
     * Returns a request entry from the db matching the given keys.
     */
    suspend fun getEntry(traceId: String, type: String): RequestEntry? =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !keyStore.hasKeyInfoStored()) {
                    Log.i(TAG, "Database key not found. Clear Request database.")
                    context.deleteDatabase(DB_NAME)
                }
                database ?: buildDatabase().also { database = it }
            }
        }.run { requestEntryDao().getEntry(traceId, type) }

    /**
     * Clears the entries from the db, blocking the calling thread until done.
     */
    fun clearDatabase() {
        // This blocks the calling thread until clearTables returns. That work itself runs on
        // Dispatchers.IO.
        runBlocking {
            clearTables()
        }
    }

    companion object {
        /**
         * Changing this name makes the store look up different key info. On the next first access
         * no key is found, and the existing database file is deleted.
         */
        private const val DATABASE_ENCRYPTION_KEY_NAME = "pending_operation_db_encryption_key"
        private const val DB_NAME = "pending_operation_db"
        private const val TAG = "nf_request_db"
    }
}
