package com.netflix.games.internal

import com.netflix.games.AppHolder
import com.netflix.games.NetflixGames
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Through NetflixGames.getInstance(), from the start (no platform: its creation stops at the hidden
 * agent), each game API answers with its first-commit implementation.
 */
@RunWith(RobolectricTestRunner::class)
class DependencyGraphTest {
    @Before
    fun setUp() {
        AppHolder.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun crashReportingAnswersOnTheSharedReporterAndForcesACrashOnRequest() {
        val games = NetflixGames.getInstance()
        val api = games.crashReportingApi

        api.addAttribute("level", "3")
        api.leaveBreadcrumb("boss")
        api.logHandledException(IllegalStateException("handled"))

        assertSame(api, games.crashReportingApi)
        // The id is fixed for the SDK version, so symbolicated crashes of every install match.
        assertEquals(UUID.nameUUIDFromBytes("ngp-1.8.1.6882f940".toByteArray()).toString(), api.getSymbolicationId())
        val crash = assertThrows(RuntimeException::class.java) { api.forceCrash() }
        assertEquals("Force crash nfgsdk", crash.message)
    }
}
