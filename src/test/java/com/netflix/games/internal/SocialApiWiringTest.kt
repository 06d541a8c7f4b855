/*
 * Calls four social methods through await against the SDK instance with no platform started, and
 * collects each error code in call order.
 */
package com.netflix.games.internal

import com.netflix.games.AppHolder
import com.netflix.games.NetflixGames
import com.netflix.games.errors.ErrorCodes
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Through NetflixGames.getInstance(), from the start (no platform): each social call answers not-initialized. */
@RunWith(RobolectricTestRunner::class)
class SocialApiWiringTest {
    @Before
    fun setUp() {
        AppHolder.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun withoutThePlatformEachSocialCallAnswersNotInitialized() {
        val social = NetflixGames.getInstance().socialApi
        // The list keeps the order of the calls, so a mismatch shows which call answered
        // differently; a call with no error contributes null.
        val codes = listOf(
            await { social.getFriends(it) }, await { social.getBlocks(it) },
            await { social.removeFriend("p-1", it) }, await { social.getPresenceInfo(listOf("p-1"), it) },
        ).map { it.error?.code }
        assertEquals(List(4) { ErrorCodes.Common.PLATFORM_NOT_INITIALIZED }, codes)
    }
}
