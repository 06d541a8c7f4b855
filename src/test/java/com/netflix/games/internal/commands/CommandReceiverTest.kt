/*
 * Tests the CommandReceiver base class through Recorder, a subclass that listens for one test
 * action and records each action it handles. Two Platform stubs, each fixed on a status, stand in
 * for an initialized platform and a failed one. register is given Dispatchers.Unconfined, so
 * handle starts in the thread that delivers the broadcast. Idling the main looper after
 * sendBroadcast is therefore enough to see the result in handled.
 */
package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.PlatformInitListener
import com.netflix.mediaclient.service.PlatformRegistry
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A command broadcast from the app runs its command once the platform has initialized, and only then; one from
 * another app runs nothing.
 */
@RunWith(RobolectricTestRunner::class)
class CommandReceiverTest {
    /** A platform whose initialization has ended with [status]; the receivers ask nothing else of it. */
    private class Platform(private val status: Status) : NetflixPlatform {
        /**
         * Returns at once, so the receiver never waits on initialization.
         */
        override suspend fun awaitInitialization(): Status = status
        override fun isReady() = status.isSuccess()
        /**
         * A registry with no agents: every lookup gives null.
         */
        override fun getPlatformMetrics(): PlatformRegistry = object : PlatformRegistry {
            override fun getAgent(key: String) = null
        }
        override fun initialize() {}
        /**
         * Reports the fixed status to the listener synchronously.
         */
        override fun initialize(listener: PlatformInitListener) = listener.onStatus(status)
        override fun getPlatformName() = "test"
        override fun getPlatformVersion() = "0"
        override fun getAppId() = "test"
        override fun release() {}
    }

    private class Recorder : CommandReceiver("nf_test_commands") {
        /**
         * Holds String? because Intent.action can be null.
         */
        val handled = mutableListOf<String?>()
        /**
         * The only action this receiver listens for.
         */
        override fun intentFilters() = listOf(IntentFilter("com.netflix.games.TEST_COMMAND"))
        override suspend fun handle(context: Context, platform: NetflixPlatform, intent: Intent) {
            handled.add(intent.action)
        }
    }

    @Test
    fun commandsRunOnlyOnAnInitializedPlatform() {
        val app = RuntimeEnvironment.getApplication()
        val ready = Recorder()
        val failed = Recorder()
        // Both receivers listen for the same action, so one broadcast reaches both; only the
        // platform with status OK lets handle run.
        ready.register(app, Platform(CommonStatus.OK), Dispatchers.Unconfined)
        failed.register(app, Platform(CommonStatus.NETWORK_FAILURE), Dispatchers.Unconfined)

        // Sent from the app's own context with no package set.
        app.sendBroadcast(Intent("com.netflix.games.TEST_COMMAND"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("com.netflix.games.TEST_COMMAND"), ready.handled)
        assertTrue(failed.handled.isEmpty())
    }

    @Test
    fun anotherAppsBroadcastRunsNoCommand() {
        val app = RuntimeEnvironment.getApplication()
        val recorder = Recorder()
        recorder.register(app, Platform(CommonStatus.OK), Dispatchers.Unconfined)
        // Installing the package lets createPackageContext below return a context for it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.other"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.other" }
        })

        // The sender is the other package's context; the receiver must tell it apart from the app
        // and run nothing.
        app.createPackageContext("com.example.other", 0).sendBroadcast(Intent("com.netflix.games.TEST_COMMAND"))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(recorder.handled.isEmpty())
    }
}
