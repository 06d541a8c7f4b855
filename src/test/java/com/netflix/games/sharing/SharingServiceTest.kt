package com.netflix.games.sharing

import com.netflix.cl.Logger
import com.netflix.cl.`NetflixAppPlatform$NetflixAppPlatformImpl`
import com.netflix.cl.Platform
import com.netflix.cl.model.LoggingSchema
import com.netflix.cl.model.LoggingSource
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.SessionListener
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.social.SharingPolicy
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.SdkUiApi
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test

/**
 * The share sheet job (SharingApi.presentShareSheet, built by SharingServiceFactory): the sheet is
 * shown only for a player with a profile whom the policy lets share, and each call ends its share
 * session with the outcome.
 */
class SharingServiceTest {
    /**
     * Companion state is shared by every test in the class; ended is cleared inside each present
     * call so a test sees only the end of its own session.
     */
    companion object {
        /** The share sessions' ends, in the order the Logger closes them. */
        private val ended = LinkedBlockingQueue<SessionEnded>()

        /**
         * Runs once before the class; Logger.start is given a platform with no local logger or
         * error reporter and a clock fixed at 0 ms.
         */
        @BeforeClass
        @JvmStatic
        fun startLogger() {
            Logger.start(object : `NetflixAppPlatform$NetflixAppPlatformImpl` {
                override fun getLoggingSource() = LoggingSource.androidGame
                override fun getSchemaVersion() = "1"
                override fun getLoggingSchema() = LoggingSchema.netflixApp
                override fun getLocalLogger(): Platform.LocalLogger? = null
                override fun getErrorReporter(): Platform.ErrorReporter? = null
                override fun getCurrentTimeInMs() = 0L
                override fun reInit() {}
            })
            // Each closed session's SessionEnded is pushed onto ended, which present polls.
            Logger.addSessionListeners(object : SessionListener {
                override fun onEndSession(session: Session, sessionEnded: SessionEnded) {
                    ended.add(sessionEnded)
                }
            })
        }
    }

    /**
     * Holds the configs passed to showShareSheet, one queue per test instance; a poll that returns
     * null means no sheet was shown.
     */
    private val shown = LinkedBlockingQueue<ShareSheetConfig>()
    private val config = ShareSheetConfig("Title", "Come and play", "/games/42")

    /**
     * Builds a dynamic proxy for interface T whose every method returns answer(method name) and
     * ignores the arguments; a method with a primitive return type must not be answered with null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    private fun present(profile: UserProfile?, allowed: Boolean): SessionEnded {
        // Only showShareSheet is real here; every other SdkUiApi method goes to a proxy that
        // throws UnsupportedOperationException naming it, so an unexpected screen call fails the
        // test.
        val screens = object : SdkUiApi by proxy<SdkUiApi>({ name -> throw UnsupportedOperationException(name) }) {
            override fun showShareSheet(shareSheetConfig: ShareSheetConfig) {
                shown.add(shareSheetConfig)
            }
        }
        val registry = object : AgentRegistry {
            override fun getShareSheetPresenter() = screens
            override fun <T : com.netflix.mediaclient.service.Agent> getAgent(clazz: Class<T>): T? = null
            override fun getNgpStore() = throw UnsupportedOperationException("getNgpStore")
        }
        // The user agent answers getCurrentProfile with profile and getHost with registry; any
        // other method throws, which limits what the share job may ask of it.
        val agent = proxy<UserAgent> { name ->
            when (name) {
                "getCurrentProfile" -> profile
                "getHost" -> registry
                else -> throw UnsupportedOperationException(name)
            }
        }
        val api = SharingServiceFactory.create(agent, object : ApiMetrics {}, SharingPolicy { allowed })
        ended.clear()
        api.presentShareSheet(config)
        // Waits up to 10 seconds; a null means no session ended, which the assertNotNull below
        // reports.
        val end = ended.poll(10, TimeUnit.SECONDS)
        assertNotNull("the share session ends", end)
        return end!!
    }

    private fun SessionEnded.json() = toJSONObject()

    @Test
    fun aPlayerWhoMayShareSeesTheSheetAndTheShareEndsWithItsPath() {
        // Any non-null profile counts as having one; every method of this proxy answers null.
        val end = present(proxy<UserProfile> { null }, allowed = true)
        assertEquals(config, shown.poll(1, TimeUnit.SECONDS))
        assertEquals("ShareEnded", end.javaClass.simpleName)
        // The ended session's JSON must carry the config's path "/games/42" as the target of its
        // first share.
        assertEquals("/games/42", end.json().getJSONArray("shares").getJSONObject(0).getString("target"))
    }

    @Test
    fun withoutAProfileOrPermissionNoSheetIsShownAndTheShareFailsWithItsReason() {
        // No profile is reported as -3 even though the policy would also refuse.
        val noProfile = present(null, allowed = false)
        assertEquals("-3", noProfile.json().getString("reason"))
        val refused = present(proxy<UserProfile> { null }, allowed = false)
        // With a profile but a refusing policy, the reason is "-9" rather than "-3".
        assertEquals("-9", refused.json().getString("reason"))
        // Checked once after both calls, with a 200 ms wait: neither refused call may have queued
        // a config.
        assertEquals(null, shown.poll(200, TimeUnit.MILLISECONDS))
    }
}
