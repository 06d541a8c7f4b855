@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.games.progression.achievements

import com.netflix.games.AppHolder
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.mediaclient.service.FeaturesPlatform
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * When the platform's game features agent starts the UI agent for a signed-in profile, it syncs the profile's achievements: the list
 * is refreshed, unlocks made offline are sent, and read receipts that the server cannot take yet are
 * kept with one more retry, until they are older than three days with ten retries; the next sync
 * sends the kept ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class AchievementSyncTest {
    private val backend = AchievementsBackend()

    @After
    fun noPlatform() = FeaturesPlatform.drop()

    private fun entry(name: String, state: AchievementState, notifiedAt: Long? = null, notifyRetries: Int = 0) = AchievementEntry(
        "p1", name, "Title of $name", null, null, null, null, 10L, notifiedAt, null,
        AchievementType.GOAL_BASED, null, 0L, state, 0, notifyRetries, 1,
    )

    private fun stored(name: String) = runBlocking { backend.store.getAchievementsByIds("p1", listOf(name)).single() }

    private fun until(what: String, check: () -> Boolean) {
        repeat(500) { if (check()) return; Thread.sleep(10) }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun startingForAProfileSendsWhatWaitsAndKeepsWhatTheServerCannotTakeYet() {
        AppHolder.initialize(backend.context)
        val longAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)
        runBlocking {
            backend.store.insertAchievements(
                listOf(
                    entry("second", AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK),
                    entry("first", AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY, notifiedAt = System.currentTimeMillis()),
                    entry("old", AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY, notifiedAt = longAgo, notifyRetries = 10),
                )
            )
        }

        // the game still defines every stored achievement: a refresh drops those the server no longer lists
        backend.server["old"] = "2024-01-01T00:00:00.000Z" to false
        backend.receiptsDown = true
        backend.start()

        until("the offline unlock to reach the server") { stored("second").state == AchievementState.UNLOCKED_NOTIFY_USER }
        assertEquals(listOf("second"), backend.unlockRequests)
        until("the read receipt to be retried") { stored("first").notifyRetryCount == 1 }
        assertEquals(AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY, stored("first").state)
        // given up on after three days and ten retries
        assertEquals(AchievementState.UNLOCKED_NOTIFIED, stored("old").state)
        // the refresh stored the server's list beside them
        assertEquals(AchievementState.LOCKED_HIDDEN, stored("secret").state)
        until("the agent to know it has achievements") { backend.uiAgent.hasAchievements }
        assertTrue(backend.uiAgent.hasAchievements)

        // the next sync (a network that comes back, a profile change) sends the kept receipt
        backend.receiptsDown = false
        runBlocking { com.netflix.games.progression.achievements.e.AchievementSync.sync("p1", backend.store, backend.api, com.netflix.games.progression.achievements.logging.ClAchievementEventLogger(), "session", backend.metricSource) }
        assertEquals(listOf("first"), backend.receipts)
        assertEquals(AchievementState.UNLOCKED_NOTIFIED, stored("first").state)
    }
}
