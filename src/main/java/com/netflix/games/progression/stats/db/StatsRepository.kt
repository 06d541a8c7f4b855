package com.netflix.games.progression.stats.db

import android.content.Context
import com.netflix.games.progression.stats.StatsHelper
import com.netflix.games.progression.stats.logging.StatsEventLogger
import com.netflix.nfgsdk.internal.storage.db.DatabaseProvider

/**
 * The stats queue as StatsManager reads it: the stats_table of [StatsDatabase], sent in batches of
 * [BATCH_SIZE] per profile, oldest first.
 */
internal class StatsRepository(
    context: Context,
    private val metrics: StatsEventLogger,
    databaseFactory: (DatabaseProvider, String) -> StatsDatabase = { provider, name ->
        provider.build(StatsDatabase::class.java, name)
    },
) {
    /** Opened on first use (off the main thread, as Room requires); the queue as found is logged once. */
    private val dao: StatsDao by lazy {
        databaseFactory(DatabaseProvider(context), DATABASE_NAME).statDao().also { metrics.logSummary(it.getAllStats()) }
    }

    fun getBatch(profileGuid: String): List<Stat> = dao.getOldestStatsForProfile(profileGuid, BATCH_SIZE)

    /** Keeps the stat queued for a later flush, one more retry counted from its first sync. */
    fun requeue(stat: Stat) {
        val firstSync = if (stat.firstSyncTimestamp == 0L) StatsHelper.now() else stat.firstSyncTimestamp
        dao.updateRetries(stat.uniqueKey, stat.retries + 1, firstSync)
    }

    fun insert(stat: Stat) = dao.insert(stat)

    fun delete(stat: Stat): Int = dao.delete(stat)

    fun deleteAll(stats: List<Stat>) = dao.deleteAll(stats)

    fun getProfileGuids(): List<String> = dao.getProfileGuids()

    fun getStatsForProfile(profileGuid: String): List<Stat> = dao.getStatsForProfile(profileGuid)

    companion object {
        const val DATABASE_NAME = "stats_db"
        const val BATCH_SIZE = 25
    }
}
