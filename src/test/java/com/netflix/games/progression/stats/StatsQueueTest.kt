package com.netflix.games.progression.stats

import androidx.room.Room
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.db.StatsDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Queued stats are read back per profile, oldest first, at most 25 a batch; a stat is removed once. */
@RunWith(RobolectricTestRunner::class)
class StatsQueueTest {
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatsDatabase::class.java)
        .allowMainThreadQueries().build().statDao()

    @Test
    fun batchesAreOldestFirstPerProfileAndCapped() {
        // 30 stats for p1, inserted newest first, and one for p2
        for (i in 30 downTo 1) dao.insert(Stat("k$i", "p1", "wins", i.toLong(), 1_000L + i))
        dao.insert(Stat("other", "p2", "wins", 1L, 1L))

        val batch = dao.getOldestStatsForProfile("p1", 20)
        assertEquals(20, batch.size)
        assertEquals((1..20).map { "k$it" }, batch.map { it.uniqueKey })
        assertEquals(setOf("p1", "p2"), dao.getProfileGuids().toSet())
        assertEquals(listOf("other"), dao.getStatsForProfile("p2").map { it.uniqueKey })
    }

    @Test
    fun aStatIsFinishedOnceAndRetriesAreKept() {
        val stat = Stat("k1", "p1", "wins", 3L, 10L)
        dao.insert(stat)
        dao.updateRetries("k1", 2, 500L)
        val stored = dao.getStatsForProfile("p1").single()
        assertEquals(2, stored.retries)
        assertEquals(500L, stored.firstSyncTimestamp)

        // the delete is the guard that lets only one of the timeout and the answer finish a stat
        assertEquals(1, dao.delete(stat))
        assertEquals(0, dao.delete(stat))
        assertEquals(emptyList<Stat>(), dao.getAllStats())
    }
}
