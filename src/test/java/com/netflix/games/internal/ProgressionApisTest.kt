/*
 * Calls five progression methods (two on achievements, two on stats, one on leaderboards) through
 * the SDK instance with no platform started. Each call is wrapped in await, which runs the main
 * looper until that call's callback answers, so the calls complete one after another.
 */
package com.netflix.games.internal

import com.netflix.games.AppHolder
import com.netflix.games.NetflixGames
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.stats.StatRecord
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Through NetflixGames.getInstance(), from the start (no platform): achievements, stats and
 * leaderboards are their first-commit implementations, and each call ends on its own
 * not-initialized path.
 */
@RunWith(RobolectricTestRunner::class)
class ProgressionApisTest {
    @Before
    fun setUp() {
        AppHolder.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun withoutThePlatformEachProgressionCallAnswersNotInitialized() {
        val games = NetflixGames.getInstance()
        // Every call expects this same code; a result with no error gives a null code and fails
        // the assertion.
        val notInitialized = ErrorCodes.Common.PLATFORM_NOT_INITIALIZED

        // The callback reaches await as it; the error is read from the NetflixResult that await
        // returns.
        assertEquals(notInitialized, await { games.achievementApi.getAchievements(it) }.error?.code)
        assertEquals(notInitialized, await { games.achievementApi.unlockAchievement("first", it) }.error?.code)
        assertEquals(notInitialized, await { games.statsApi.submitStatRecordNow(StatRecord("score", 1), it) }.error?.code)
        assertEquals(notInitialized, await { games.statsApi.getAggregatedStat("score", it) }.error?.code)
        assertEquals(notInitialized, await { games.leaderboardsApi.getLeaderboardInfo("weekly", LeaderboardOption.CURRENT, it) }.error?.code)
    }
}
