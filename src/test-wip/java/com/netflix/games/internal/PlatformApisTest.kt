package com.netflix.games.internal

import android.os.Looper
import com.netflix.games.AppHolder
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.sharing.ShareSheetConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Through NetflixGames.getInstance(), from the start (no platform: its creation stops at the hidden
 * agent), each API of part P6 that needs the platform answers through its failure path.
 */
@RunWith(RobolectricTestRunner::class)
class PlatformApisTest {
    @Before
    fun setUp() {
        AppHolder.initialize(RuntimeEnvironment.getApplication())
    }

    /** Runs [call] and the main looper until its callback answers. */
    private fun <T> await(call: (Callback<T>) -> Unit): NetflixResult<T> {
        var result: NetflixResult<T>? = null
        call(Callback { result = it })
        val deadline = System.nanoTime() + 5_000_000_000
        while (result == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }

    @Test
    fun withoutThePlatformEachApiAnswersItsFailure() {
        val games = NetflixGames.getInstance()
        val notInitialized = ErrorCodes.Common.PLATFORM_NOT_INITIALIZED

        assertEquals(ErrorCodes.Common.PLAYER_NOT_SELECTED, await { games.accessApi.requestPlayerAccess(it) }.error?.code)
        assertEquals(notInitialized, await { games.accessApi.getPlayerTransferInfo(it) }.error?.code)
        assertEquals(notInitialized, await { games.accessApi.getPlayerAuthorizationCode(it) }.error?.code)
        assertEquals(notInitialized, await { games.blobStoreApi.getPlayerBlobs(it) }.error?.code)
        assertEquals(notInitialized, games.profilesApi.getCurrentProfile().error?.code)
        assertEquals(notInitialized, await { games.profilesApi.resetPreferredLanguage(it) }.error?.code)

        games.sharingApi.presentShareSheet(ShareSheetConfig("title", "description", "/game"))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
