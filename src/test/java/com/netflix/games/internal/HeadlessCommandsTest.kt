/*
 * Runs HeadlessCommandsInitializer against a proxy platform whose awaitInitialization reports OK.
 * Its effect is read from the shadow application's list of registered receivers. A command is then
 * triggered by broadcast. Its completion is observed by a receiver the test registers itself, with
 * the main looper idled until that receiver fires or ten seconds pass.
 */
package com.netflix.games.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.content.ContextCompat
import com.netflix.games.AppHolder
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatform
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * Under Robolectric the headless commands initializer installs its five command sets
 * (access, achievements, blob store, social, login) on the platform given by the test, and an
 * exported command then runs and answers with its completion broadcast; on a device that is neither
 * headless nor Robolectric, nothing is installed.
 */
@RunWith(RobolectricTestRunner::class)
class HeadlessCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A dynamic proxy answers every interface call: awaitInitialization gives CommonStatus.OK and
     * every other method gives null.
     */
    private val platform = Proxy.newProxyInstance(NetflixPlatform::class.java.classLoader, arrayOf(NetflixPlatform::class.java)) { _, method, _ ->
        if (method.name == "awaitInitialization") CommonStatus.OK else null
    } as NetflixPlatform

    @Test
    fun onAPlayersDeviceNoCommandIsInstalled() {
        // Replacing Robolectric's default fingerprint makes the build look like an ordinary
        // device; only the access action is checked, standing for all five.
        ShadowBuild.setFingerprint("vendor/device/release-keys")
        HeadlessCommandsInitializer(app, platform).initialize()
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction("com.netflix.games.CHECK_PLAYER_ACCESS") })
    }

    @Test
    fun theCommandSetsAreInstalledAndACommandAnswersOnTheInitializedPlatform() {
        AppHolder.initialize(app)

        HeadlessCommandsInitializer(app, platform).initialize()

        // Collects every action of every registered receiver. containsAll tolerates other
        // receivers, and the list doubles as the failure message.
        val actions = shadowOf(app).registeredReceivers.flatMap { it.intentFilter.actionsIterator().asSequence().toList() }
        assertTrue(actions.toString(), actions.containsAll(listOf(
            "com.netflix.games.CHECK_PLAYER_ACCESS",
            "com.netflixgames.HEADLESS_UNLOCK",
            "com.netflix.games.BLOB_STORE_CLEAR_CACHE",
            "com.netflixgames.HEADLESS_SHOW_SOCIAL_ACTION_SHEET",
            "com.netflixgames.HEADLESS_LOGIN",
        )))

        var completed = false
        // Registered as exported so that the command's completion broadcast reaches it.
        ContextCompat.registerReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { completed = true }
        }, IntentFilter("com.netflix.games.CHECK_PLAYER_ACCESS_COMPLETE"), ContextCompat.RECEIVER_EXPORTED)
        app.sendBroadcast(Intent("com.netflix.games.CHECK_PLAYER_ACCESS"))
        // Ten seconds in nanoseconds. Each pass idles the main looper so that the command's work
        // and its completion broadcast are delivered, then sleeps 10 ms.
        val deadline = System.nanoTime() + 10_000_000_000
        while (!completed && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(completed)
    }
}
