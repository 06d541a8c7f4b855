/*
 * Runs AchievementClientImpl over a fake AchievementService whose answers the test can swap
 * between calls. Each public call takes a callback, and the await helper drives the Robolectric
 * main looper until that callback fires. The test then compares the data or error code that
 * reached the game.
 */
package com.netflix.games.progression.achievements

import android.os.Looper
import com.netflix.games.NetflixResult
import com.netflix.games.metrics.ApiMetrics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The service's results reach the game's callback on the main thread, OK as data and any other status as its code. */
@RunWith(RobolectricTestRunner::class)
class AchievementClientTest {
    /**
     * These are var fields that the fake reads on every call, so reassigning them changes the next
     * answer.
     */
    private var list: AchievementsResult = AchievementsResult.Success(listOf(Achievement("first", false)), null)
    private var unlock: UnlockResult = UnlockResult.Completed(Achievement("first", false), null)

    private val service = object : AchievementService {
        override suspend fun getAchievements() = list
        override suspend fun unlockAchievement(achievementId: String) = unlock
        override suspend fun showAchievementsPanel() {}
    }
    private val api: AchievementsApi = AchievementClientImpl(service, object : ApiMetrics {})

    /**
     * Hands the call a callback that stores its result. It then idles the main looper up to 500
     * times with 10 ms sleeps, about five seconds, so callbacks posted to the main thread can run.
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

    @Test
    fun resultsAreMappedToTheirPublicCodes() {
        assertEquals(listOf(Achievement("first", false)), await<List<Achievement>> { cb -> api.getAchievements { cb(it) } }.data)
        assertEquals(Achievement("first", false), await<Achievement> { cb -> api.unlockAchievement("first") { cb(it) } }.data)

        list = AchievementsResult.Error(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED)
        // An unlock that carries ERROR_NETWORK is still reported as an error, even though it also
        // carries an achievement.
        unlock = UnlockResult.Unlocked(AchievementStatus.ERROR_NETWORK, Achievement("first", true))
        val failed = await<List<Achievement>> { cb -> api.getAchievements { cb(it) } }
        // ERROR_USER_PROFILE_NOT_SELECTED reaches the game as -3, with no data. The network error
        // below reaches it as -7.
        assertEquals(-3, failed.error!!.code)
        assertNull(failed.data)
        assertEquals(-7, await<Achievement> { cb -> api.unlockAchievement("first") { cb(it) } }.error!!.code)
    }
}
