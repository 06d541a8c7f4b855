@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.games.progression.achievements

import androidx.room.Room
import com.netflix.games.progression.achievements.db.AchievementDatabase
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.db.AchievementType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Storage: achievement_table keeps one row per profile and name; an unlock made offline stays
 * in UNLOCKED_AWAIT_SERVER_NOTIFY until the server is told, and a stored state is never lowered by an
 * older answer.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementStoreTest {
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AchievementDatabase::class.java)
        .build().achievementDao()

    private fun entry(name: String, state: AchievementState, unlockedAt: Long? = null, profile: String = "p1", retries: Int = 0) =
        AchievementEntry(
            profile, name, "title $name", "locked", "unlocked", null, null, unlockedAt, null, 100L,
            AchievementType.GOAL_BASED, null, 0L, state, retries, 0, 1,
        )

    @Test
    fun offlineUnlocksAwaitTheServerOldestFirst() = runBlocking {
        dao.insert(entry("a", AchievementState.LOCKED), entry("b", AchievementState.LOCKED), entry("c", AchievementState.LOCKED))
        dao.insert(entry("a", AchievementState.LOCKED, profile = "p2"))
        // unlocked while offline, b before c
        dao.upsert(entry("c", AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY, unlockedAt = 20L))
        dao.upsert(entry("b", AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY, unlockedAt = 10L))

        val awaiting = AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.value
        assertEquals(listOf("b", "c"), dao.getByStateOrderedByUnlock("p1", awaiting).map { it.name })
        dao.incrementNotifyRetryCount("p1", "b", awaiting)
        assertEquals(1, dao.getAchievement("p1", "b")!!.notifyRetryCount)
        // a retry of another state's row changes nothing
        dao.incrementNotifyRetryCount("p1", "a", awaiting)
        assertEquals(0, dao.getAchievement("p1", "a")!!.notifyRetryCount)
        assertEquals(setOf("p1", "p2"), dao.getProfileGuids().toSet())
        assertEquals(listOf("a"), dao.getAchievementsByNames("p2", listOf("a", "b")).map { it.name })
    }

    @Test
    fun anOlderStateDoesNotOverwriteALaterOne() = runBlocking {
        dao.insert(entry("a", AchievementState.UNLOCKED_NOTIFIED, unlockedAt = 5L, retries = 2))
        // a list answer that still says LOCKED keeps the stored unlock, with the larger retry count
        dao.upsert(entry("a", AchievementState.LOCKED, retries = 1))
        val stored = dao.getAchievement("p1", "a")!!
        assertEquals(AchievementState.UNLOCKED_NOTIFIED, stored.state)
        assertEquals(5L, stored.unlockTimestamp)
        assertEquals(2, stored.unlockRetryCount)

        // replaceForState only replaces rows still in the given state
        dao.insert(entry("b", AchievementState.LOCKED))
        dao.replaceForState("p1", listOf(entry("a", AchievementState.LOCKED), entry("b", AchievementState.UNLOCKED_NOTIFY_USER)), AchievementState.LOCKED.value)
        assertEquals(AchievementState.UNLOCKED_NOTIFIED, dao.getAchievement("p1", "a")!!.state)
        assertEquals(AchievementState.UNLOCKED_NOTIFY_USER, dao.getAchievement("p1", "b")!!.state)

        assertEquals(1, dao.deleteAchievement("p1", "b"))
        assertNull(dao.getAchievement("p1", "b"))
    }
}
