/*
 * Launches SdkErrorActivity through its own starter, via SdkScreens, and checks what it shows and
 * does. The first test writes an update-required status into the extras and registers a store
 * activity that handles market VIEW intents. It then checks the title, the message and the intent
 * that the primary button starts. The second test reflectively swaps the SDK's access client for
 * one whose check waits on a deferred, then recreates the activity mid-retry. It checks that the
 * finished check does not finish the old instance.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.netflix.games.AppHolder
import com.netflix.games.NetflixGames
import com.netflix.games.internal.DependencyGraph
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.player.access.AccessClientImpl
import com.netflix.games.player.access.AccessService
import com.netflix.games.player.access.AccessState
import com.netflix.games.player.access.CheckAccessResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.StatusImpl
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.util.StatusBundles
import com.netflix.nfgsdk.R
import org.junit.After
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The error screen for a status, started as the SDK starts it, shows the status's screen and carries out its action. */
@RunWith(RobolectricTestRunner::class)
class SdkErrorActivityTest {
    /**
     * Runs after every test, so each test starts without the platform that setPlatform installed.
     */
    @After
    fun noPlatform() = SdkScreens.noPlatform()

    @Test
    fun anUpdateRequiredErrorSendsThePlayerToTheStore() {
        SdkScreens.setPlatform()
        val app = SdkScreens.app
        // Registers an activity with a filter for VIEW intents on the market scheme, so the shadow
        // package manager has something the store intent resolves to.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.android.vending", "Store"))
        shadowOf(app.packageManager).addIntentFilterForActivity(
            ComponentName("com.android.vending", "Store"),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") },
        )
        // The status is serialized into the bundle that becomes the activity's extras.
        val extras = Bundle().also { StatusBundles.writeToBundle(StatusImpl(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED), it) }
        val activity = SdkScreens.launch<SdkErrorActivity> { SdkErrorActivity.startSdkErrorActivity(app, extras, "error") }

        assertEquals(app.getString(R.string.error_game_update_title), activity.requireViewById<TextView>(R.id.titleTextView).text.toString())
        // The test only requires the message to begin with the update text; more may follow it.
        assertTrue(activity.requireViewById<TextView>(R.id.messageTextView).text.startsWith(app.getString(R.string.error_game_update_message)))

        activity.requireViewById<TextView>(R.id.primaryActionButton).performClick()

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }

    @Test
    fun aRetryCheckThatEndsAfterARotationFinishesNoDestroyedScreen() {
        AppHolder.initialize(SdkScreens.app)
        val games = NetflixGames.getInstance()
        // The current access service, kept so the replacement delegates every call except
        // checkPlayerAccess to it.
        val none = (games.accessApi as AccessClientImpl).access
        val answer = CompletableDeferred<CheckAccessResult>()
        // Reflection reaches the private dependencyGraph and its access field, so the SDK picks up
        // the replaced client.
        val graph = NetflixGames::class.java.getDeclaredField("dependencyGraph").apply { isAccessible = true }.get(games)
        val access = DependencyGraph::class.java.getDeclaredField("access").apply { isAccessible = true }
        // checkPlayerAccess suspends until answer completes, which keeps the retry's check open
        // across the recreation.
        access.set(graph, AccessClientImpl.create(object : AccessService by none {
            override suspend fun checkPlayerAccess() = answer.await()
        }, object : ApiMetrics {}))
        // The finally block resets the field to null whatever happens, so the stubbed client does
        // not outlive this test.
        try {
            SdkScreens.setPlatform()
            SdkErrorActivity.startSdkErrorActivity(SdkScreens.app, Bundle(), "error")
            // The intent that the starter recorded on the app's shadow builds the activity, so it
            // receives the same extras, an empty bundle here.
            val screen = Robolectric.buildActivity(SdkErrorActivity::class.java, shadowOf(SdkScreens.app).nextStartedActivity).setup()
            // old keeps the instance on which the retry was started.
            val old = screen.get().also { it.onRetry() }
            // Destroys old and builds a fresh instance while the access check is still waiting.
            screen.recreate()
            answer.complete(CheckAccessResult(AccessState.PLAYER_ACCESS_OK, CommonStatus.OK))
            // Twenty rounds of a 10 ms sleep followed by a main-looper idle give whatever the
            // completion resumes about 200 ms to reach the main thread and run.
            repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

            // The completed check must not finish an instance that is already destroyed.
            assertFalse(old.isFinishing)
        } finally {
            access.set(graph, null)
        }
    }
}
