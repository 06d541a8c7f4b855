/*
 * Wraps a lazily opened, encrypted Room database of stats. Each public method blocks the caller
 * with runBlocking on Dispatchers.IO to get the database from openDatabase, then calls one
 * StatsDao method on the calling thread. openDatabase holds a mutex, so a single instance is built
 * and cached. Before the first build, a missing encryption key causes the old database file to be
 * deleted. saveStats and updateStat first read the stored rows and hand them to the optional
 * listener before writing.
 */
package com.netflix.games.progression.stats.db

import android.content.Context
import androidx.room.Room
import com.netflix.games.progression.stats.StatsClock
import com.netflix.games.progression.stats.events.StatsListener
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.encryption.DatabaseEncryptor
import com.netflix.nfgsdk.internal.storage.encryption.EncryptionKeyProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Manager for managing an encrypted Database
 */
class StatsDatabaseManager(
    private val context: Context,
    private val listener: StatsListener? = null,
    val databaseFactory: (DatabaseEncryptor, String) -> StatsDatabase = { encryptor, name ->
        buildDatabase(context, encryptor, name)
    },
) {
    companion object {
        private const val DATABASE_NAME = "stats_db"

        /**
         * The Room builder is passed through the encryptor, and whatever it returns is built, so
         * the encryption setup is applied before build().
         */
        private fun buildDatabase(
            context: Context,
            encryptor: DatabaseEncryptor,
            name: String,
        ): StatsDatabase {
            val builder = Room.databaseBuilder(
                context,
                StatsDatabase::class.java,
                name,
            )
            return encryptor.encrypt(builder).build()
        }
    }

    /**
     * Null until opened
     */
    private var database: StatsDatabase? = null
    private val encryptionKeyName = "stats_encryption_key"
    // Serves both as the DatabaseEncryptor handed to databaseFactory and as the source of the
    // hasKey() check before the first open.
    private val encryptionKey = EncryptionKeyProvider(context, encryptionKeyName)
    // Makes the check of database and its assignment in openDatabase one step, so concurrent first
    // calls cannot build two instances.
    private val mutex = Mutex()

    fun saveStats(stats: List<Stat>) {
        // All rows are read before the insert, so the listener sees the state before the write.
        loadStats(null)
        runBlocking(Dispatchers.IO) { openDatabase() }.statDao().insertAll(stats)
    }

    fun updateStat(stat: Stat): Int {
        // Only rows sharing this stat's name are loaded for the listener; the Int returned is
        // whatever the DAO update returns.
        loadStats(stat.name)
        return runBlocking(Dispatchers.IO) { openDatabase() }.statDao().update(stat)
    }

    fun getStats(name: String): List<Stat> {
        return runBlocking(Dispatchers.IO) { openDatabase() }.statDao().getStats(name)
    }

    fun insertStat(stat: Stat) {
        runBlocking(Dispatchers.IO) { openDatabase() }.statDao().insert(stat)
    }

    private fun loadStats(name: String?) {
        // A null name loads every row; otherwise only the rows with that name. With no listener,
        // the query still runs and its result is dropped.
        val list = when (name != null) {
            true -> runBlocking(Dispatchers.IO) { openDatabase() }.statDao().getStats(name)
            else -> runBlocking(Dispatchers.IO) { openDatabase() }.statDao().getAllStats()
        }
        listener?.onStatsLoaded(list)
    }

    fun recordStat(stat: Stat) {
        val timestamp = if (stat.recordedAt == 0L) StatsClock.now() else stat.recordedAt
        runBlocking(Dispatchers.IO) { openDatabase() }.statDao().updateMetric(stat.id, ++stat.count, timestamp)
    }

    fun getRecentStats(name: String): List<Stat> {
        return runBlocking(Dispatchers.IO) { openDatabase() }.statDao().getRecentStats(name, 25)
    }

    fun getStatNames(): List<String> {
        return runBlocking(Dispatchers.IO) { openDatabase() }.statDao().getNames()
    }

    private suspend fun openDatabase(): StatsDatabase {
        mutex.withLock {
            // If no DB key exists, delete DB if it exists already.
            if (database == null && !encryptionKey.hasKey()) {
                Log.i("nf_StatsDatabaseManager", "Database key not found. Clear Stats database.")
                context.deleteDatabase(DATABASE_NAME)
            }

            // Return the database if it exists, otherwise build one.
            return database ?: databaseFactory(encryptionKey, DATABASE_NAME).also {
                database = it
            }
        }
    }
}
