package com.netflix.games.internal

import com.netflix.games.AppHolder
import com.netflix.games.NetflixGames
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.player.access.AccessClientImpl
import com.netflix.games.player.access.AccessState
import com.netflix.mediaclient.android.app.CommonStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * From the start: through NetflixGames.getInstance(), with no platform (its creation stops at the
 * hidden agent), the access check ends on its failure and each access call answers the game's
 * callback with its error.
 */
@RunWith(RobolectricTestRunner::class)
class PlatformApisTest {
    /** Runs [call] and the main looper until its callback answers. */
    @Test
    fun withoutThePlatformTheAccessCheckFailsAndEachCallAnswersItsError() {
        AppHolder.initialize(RuntimeEnvironment.getApplication())
        val access = NetflixGames.getInstance().accessApi

        val check = runBlocking { (access as AccessClientImpl).access.checkPlayerAccess() }
        assertEquals(AccessState.SHOW_ERROR, check.validity)
        assertEquals(CommonStatus.SDK_INIT_FAILED, check.status)
        assertEquals(ErrorCodes.Common.PLAYER_NOT_SELECTED, await { access.requestPlayerAccess(it) }.error?.code)
        assertEquals(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, await { access.getPlayerTransferInfo(it) }.error?.code)
        assertEquals(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, await { access.getPlayerAuthorizationCode(it) }.error?.code)
    }
}
