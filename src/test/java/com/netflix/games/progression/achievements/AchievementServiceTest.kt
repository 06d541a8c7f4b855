/*
 * Drives the full achievements stack that AchievementsApiFactory builds, on top of
 * AchievementsBackend, which supplies the platform, a mutable server list, the online flag, the
 * current profile and a local store. Each test starts the backend before it runs and drops the
 * features platform afterwards. The results are awaited by idling the main looper. The tests then
 * check what the game receives, what the store holds for profile "p1", and which unlock requests
 * and panel flows reached the backend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.games.progression.achievements

import android.os.Looper
import com.netflix.games.NetflixResult
import com.netflix.games.logging.Metrics
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.mediaclient.service.FeaturesPlatform
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Through the API that AchievementsApiFactory builds (AchievementClientImpl over
 * AchievementServiceImpl) on the platform's game features agent: the list comes from the server and is stored per profile; an unlock is
 * stored at once and sent when online, else it waits for the sync; the panel opens only for a
 * profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class AchievementServiceTest {
    private val backend = AchievementsBackend()
    /**
     * The API is built once per test instance, on the same backend the assertions read from.
     */
    private val api = AchievementsApiFactory.create(backend.platform, backend.metricSource, object : Metrics {})

    @Before
    fun startPlatform() = backend.start()

    /**
     * Removes the platform so the next test starts from a fresh backend.start().
     */
    @After
    fun noPlatform() = FeaturesPlatform.drop()

    /**
     * Polls the main looper for up to about five seconds and fails with "no result" if the
     * callback never fires.
     */
    private fun <T> await(call: ((NetflixResult<T>) -> Unit) -> Unit): NetflixResult<T> {
        var result: NetflixResult<T>? = null
        call { result = it }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            result?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    /**
     * Reads one stored row of profile "p1". Because it uses single(), the read fails if the name
     * has no row or more than one.
     */
    private fun stored(name: String) = runBlocking { backend.store.getAchievementsByIds("p1", listOf(name)).single() }

    @Test
    fun theListComesFromTheServerAndIsKeptForTheProfile() {
        val list = await<List<Achievement>> { cb -> api.getAchievements { cb(it) } }
        assertEquals(setOf(Achievement("first", false), Achievement("second", true), Achievement("secret", true)), list.data?.toSet())
        // "secret" is stored as LOCKED_HIDDEN while still being returned to the game in the list.
        assertEquals(AchievementState.LOCKED_HIDDEN, stored("secret").state)
        assertEquals("Title of first", stored("first").title)

        // offline, the stored list still answers; without a profile nothing does
        backend.online = false
        // Offline, all three achievements come from the rows stored by the first fetch.
        assertEquals(3, await<List<Achievement>> { cb -> api.getAchievements { cb(it) } }.data?.size)
        backend.profile = null
        // Without a profile, even the stored rows are not returned.
        assertEquals(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED.code, await<List<Achievement>> { cb -> api.getAchievements { cb(it) } }.error?.code)
    }

    @Test
    fun anAchievementTheServerNoLongerListsLeavesTheStore() {
        await<List<Achievement>> { cb -> api.getAchievements { cb(it) } }
        backend.server.remove("second")
        // The new server entry has no unlock time and false as its second value, and it comes back
        // to the game as Achievement("third", true).
        backend.server["third"] = null to false
        val list = await<List<Achievement>> { cb -> api.getAchievements { cb(it) } }
        // "second" disappears from the answer after the refetch, because the server no longer
        // lists it.
        assertEquals(setOf(Achievement("first", false), Achievement("third", true), Achievement("secret", true)), list.data?.toSet())
    }

    @Test
    fun anUnreadableUnlockTimeIsStoredAsTheFallbackInMilliseconds() {
        // The server gives an unlock time the parser cannot read, so the expected value below is
        // the fallback time in milliseconds.
        backend.server["first"] = "2024-01-02" to false
        await<List<Achievement>> { cb -> api.getAchievements { cb(it) } }
        assertEquals(1689231600000L, stored("first").unlockTimestamp)
    }

    @Test
    fun anUnlockIsSentWhenOnlineAndWaitsForTheSyncWhenOffline() {
        await<List<Achievement>> { cb -> api.getAchievements { cb(it) } }

        // This is the first unlock of the test. It sends exactly one request and stores the row as
        // UNLOCKED_NOTIFY_USER with the fixed timestamp checked below.
        assertEquals(Achievement("second", false), await<Achievement> { cb -> api.unlockAchievement("second") { cb(it) } }.data)
        assertEquals(listOf("second"), backend.unlockRequests)
        assertEquals(AchievementState.UNLOCKED_NOTIFY_USER, stored("second").state)
        assertEquals(1714979289000L, stored("second").unlockTimestamp)

        backend.online = false
        // Offline, the game gets ERROR_NETWORK while the row still moves to
        // UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK, waiting for the sync.
        val offline = await<Achievement> { cb -> api.unlockAchievement("secret") { cb(it) } }
        assertEquals(AchievementStatus.ERROR_NETWORK.code, offline.error?.code)
        assertEquals(AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK, stored("secret").state)
        // The request list is unchanged, so the offline unlock sent nothing.
        assertEquals(listOf("second"), backend.unlockRequests)

        // an achievement the game does not define is refused without a request
        assertEquals(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT.code, await<Achievement> { cb -> api.unlockAchievement("nope") { cb(it) } }.error?.code)
    }

    @Test
    fun thePanelOpensOnlyForAProfile() {
        api.showAchievementsPanel()
        // Idles the looper until the backend records a panel flow or 100 rounds pass.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (backend.panelsShown.isNotEmpty()) return@repeat; Thread.sleep(10) }
        assertEquals(listOf("completeShowAchievementsPanelFlow"), backend.panelsShown)

        backend.profile = null
        api.showAchievementsPanel()
        // Waits a fixed 50 rounds so that a panel request made without a profile would have had
        // time to show up.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Still one flow, so the call made without a profile opened nothing.
        assertEquals(1, backend.panelsShown.size)
        assertNull(backend.profile)
    }
}
