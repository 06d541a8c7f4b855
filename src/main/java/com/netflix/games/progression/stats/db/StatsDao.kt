package com.netflix.games.progression.stats.db

/**
 * The queries over stats_table, the queue of stats waiting to be sent (StatsDao_Impl is Room's
 * implementation).
 */
interface StatsDao {
    fun updateRetries(uniqueKey: String, retries: Int, firstSyncTimestamp: Long)

    fun getProfileGuids(): List<String>

    fun delete(stat: Stat): Int

    fun insert(stat: Stat)

    fun getOldestStatsForProfile(profileGuid: String, limit: Int): List<Stat>

    fun deleteAll(list: List<Stat>)

    fun getStatsForProfile(profileGuid: String): List<Stat>

    fun getAllStats(): List<Stat>
}
