/*
 * Exercises ProfileStoreImpl over fakes: a platform that answers only isReady, a user agent that
 * answers the current profile and whether the profile gate is due, and a config that toggles both
 * legacy credential flags. Each outcome is read as data or an error code. The logger records only
 * the class names of logged events, so every test can also check which events were logged, and in
 * what order. Any call the fakes do not answer throws, which fails the test.
 */
package com.netflix.games.player.profiles

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.games.metrics.ApiMetrics
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.ConfigProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.collector.CollectorSource
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Current profile: the store hands out the selected profile of a ready platform, with its legacy
 * gamer credentials behind the game's config; every failure is an error code and a logged event.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileStoreTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test.
     */
    private val events = mutableListOf<String>()

    private val logger = object : ClLogger {
        override fun startSession(session: Session): Long? = null
        override fun endSession(ended: SessionEnded) = false
        // Keeps only the simple class name. Sessions and errors are ignored, so the assertions
        // compare plain name lists.
        override fun logEvent(event: DiscreteEvent) {
            events += event.javaClass.simpleName
        }
        override fun logError(e: Throwable) {}
    }

    /**
     * Builds a dynamic proxy that answers each interface method by its name alone, ignoring the
     * arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * getGamerAccessToken answers null, so the access token case below reports that no stored
     * token exists.
     */
    private val profile = fake<UserProfile> {
        when (it) {
            "getUcid" -> "ucid-1"
            "getFullHandle" -> "Rook#7"
            "getGamePreferredLanguage" -> "fr"
            "getGamerProfileId" -> "gp-1"
            "getGamerAccessToken" -> null
            else -> throw UnsupportedOperationException(it)
        }
    }

    /**
     * Defaults describe a ready platform with no gate due and both legacy flags on. Each test
     * overrides one of them to reach one failure path.
     */
    private fun store(ready: Boolean = true, gatePending: Boolean = false, legacyEnabled: Boolean = true): ProfileStoreImpl {
        val platform = fake<NetflixPlatform> { if (it == "isReady") ready else throw UnsupportedOperationException(it) }
        val user = fake<UserAgent> {
            when (it) {
                "getCurrentProfile" -> profile
                "shouldShowProfileGateOrMenu" -> gatePending
                else -> throw UnsupportedOperationException(it)
            }
        }
        val config = object : ConfigProvider {
            override fun isLegacyGamerAccessTokenEnabled() = legacyEnabled
            override fun isLegacyGamerProfileIdEnabled() = legacyEnabled
        }
        // The collector source lambda always yields "session-1". ApiMetrics is given with no
        // overrides.
        return ProfileStoreImpl(platform, user, CollectorSource { "session-1" }, config, logger, object : ApiMetrics {})
    }

    @Test
    fun theSelectedProfileOfAReadyPlatformIsTheCurrentProfile() {
        val current = store().getCurrentProfile().data!!

        assertEquals(listOf("ucid-1", "Rook#7", "fr"), listOf(current.playerId, current.handle, current.preferredLanguage))
        assertEquals("gp-1", current.getLegacyGamerProfileId().data)
        // Exactly one event is logged: reading the profile itself adds none, and the legacy
        // profile id read adds GamerProfileIdAccess.
        assertEquals(listOf("GamerProfileIdAccess"), events)
    }

    @Test
    fun noCurrentProfileBeforeThePlatformIsReadyOrWhileTheProfileGateIsDue() {
        assertEquals(-2, store(ready = false).getCurrentProfile().error!!.code)
        assertEquals(-3, store(gatePending = true).getCurrentProfile().error!!.code)
        // Each of the two failed reads logs one CurrentProfileGetError. Nothing is logged for the
        // profile gate check itself.
        assertEquals(listOf("CurrentProfileGetError", "CurrentProfileGetError"), events)
    }

    @Test
    fun legacyCredentialsNeedTheGamesConfigAndAStoredToken() {
        val disabled = store(legacyEnabled = false).getCurrentProfile().data!!
        // With the flags off, both legacy calls return -9 even though the profile holds a gamer
        // profile id.
        assertEquals(-9, disabled.getLegacyGamerProfileId().error!!.code)
        assertEquals(-9, disabled.getLegacyGamerAccessToken().error!!.code)

        val noToken = store().getCurrentProfile().data!!.getLegacyGamerAccessToken()
        assertNull(noToken.data)
        // When the flags are on but the token is null, the result has no data and code -1.
        assertEquals(-1, noToken.error!!.code)
        // These five events come from the three credential calls above, in call order.
        assertEquals(listOf("ErrorOccurred", "LegacyNetflixAccessTokenGet", "LegacyNetflixAccessTokenGetEnd",
            "LegacyNetflixAccessTokenGet", "LegacyNetflixAccessTokenGetEnd"), events)
    }
}
