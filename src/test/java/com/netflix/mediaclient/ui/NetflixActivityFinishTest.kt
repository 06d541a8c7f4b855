/*
 * Screen is the smallest concrete NetflixActivity Robolectric can build. The platform is put into
 * NetflixPlatformProvider's static field by reflection and set back to null after every test. The
 * reset matters because a left-over platform would make the no-platform test pass or fail
 * depending on test order.
 */
package com.netflix.mediaclient.ui

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * B10: the SDK's screens (NetflixActivity) close together on the local finish broadcast; with no
 * platform, a screen closes at once and opens the host app instead.
 */
@RunWith(RobolectricTestRunner::class)
class NetflixActivityFinishTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The overridden values only fill in the abstract members; the tests never read them.
     */
    class Screen : NetflixActivity() {
        override val netflixActivityResult: NetflixActivityResult = NetflixActivityResult.EndUiFlow
        override val uiScreen: AppView = AppView.createPublicHandle
        override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.MenuActivity

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    /** The platform as the provider holds it once created; here given by the test, with no agents. */
    private fun setPlatform(platform: NetflixPlatformImpl?) {
        // The field is static, so set gets null as its receiver.
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }.set(null, platform)
    }

    /**
     * Each launch passes its own session key, and setup takes the activity through create, start
     * and resume.
     */
    private fun launch(key: String) =
        Robolectric.buildActivity(Screen::class.java, Intent(app, Screen::class.java).putExtra("netflixActivitySessionKey", key)).setup().get()

    @After
    fun noPlatform() = setPlatform(null)

    @Test
    fun theFinishBroadcastClosesEverySdkScreen() {
        // A platform with no agents is enough for screens to stay open.
        setPlatform(NetflixPlatformImpl(AgentTests.clientContext(app), emptyList(), emptyList()))
        val first = launch("first")
        val second = launch("second")
        assertFalse(first.isFinishing || second.isFinishing)

        // One screen sends the broadcast, and both it and the other screen get it.
        second.sendFinishNetflixActivitiesBroadcast()
        // The broadcast is delivered through the main looper, so it has to run before the
        // finishing state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.isFinishing)
        assertTrue(second.isFinishing)
    }

    @Test
    fun withoutAPlatformAScreenClosesAtOnceAndOpensTheHostApp() {
        val screen = launch("alone")
        // The screen is already finishing once setup returns.
        assertTrue(screen.isFinishing)
        // Compares components only, since the host's launch intent and the started one are
        // different objects.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)?.component,
            shadowOf(screen).nextStartedActivity?.component)
    }
}
