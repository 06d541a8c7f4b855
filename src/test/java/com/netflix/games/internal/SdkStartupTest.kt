/*
 * Covers two startup paths that share the nfxpref SharedPreferences. The first runs
 * NetflixSdkInitializer through a private AppInitializer, whose run applies test_params. The
 * second runs TestParamsInitializer, which copies the JSON in test_params into listed preference
 * keys, removes listed keys the JSON lacks, and reloads when the automation broadcast arrives.
 * Country and language are stored upper-cased under the debug override keys.
 */
package com.netflix.games.internal

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.startup.AppInitializer
import com.netflix.games.NetflixGames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Bring-up through androidx.startup, and the automation overrides. */
@RunWith(RobolectricTestRunner::class)
class SdkStartupTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("nfxpref", Context.MODE_PRIVATE)

    @Test
    fun startupRunsTheTestParamsFirstThenReachesNetflixGames() {
        // commit() writes synchronously, so the params are in place before the initializer reads
        // them.
        prefs.edit().putString("test_params", """{"country":"us","language":"fr"}""").commit()

        // AppInitializer.getInstance keeps one process-wide instance that caches each component once it
        // has run (the manifest's InitializationProvider runs them at start), so this start uses a new one.
        val startup = AppInitializer::class.java.getDeclaredConstructor(Context::class.java)
            .apply { isAccessible = true }.newInstance(app)
        // initializeComponent runs a component's declared dependencies before the component
        // itself; the overrides asserted below show the params were applied on this path.
        val games = startup.initializeComponent(NetflixSdkInitializer::class.java)

        // The component's result is the same object that getInstance returns.
        assertSame(games, NetflixGames.getInstance())
        assertEquals("US", prefs.getString("debug_override_preference_country", null))
        assertEquals("FR", prefs.getString("debug_override_preference_language", null))
    }

    @Test
    fun testParamsAreCopiedRemovedAndReloadedOnBroadcast() {
        // pft_scenario is missing from the params and is expected to be removed; unlisted is
        // outside the handled keys and is expected to stay.
        prefs.edit()
            .putString("test_params", """{"pft_id":"7","stack":"staging","network_speed":"64000"}""")
            .putString("pft_scenario", "old")
            .putString("unlisted", "kept")
            .commit()
        // A snapshot of the session, which the params load must replace.
        val session = SessionState.current()

        TestParamsInitializer().create(app)

        assertEquals("7", prefs.getString("pft_id", null))
        assertFalse(prefs.contains("pft_scenario"))
        assertEquals("kept", prefs.getString("unlisted", null))
        // The stack "staging" is stored as the int 1 under api_stack_preference.
        assertEquals(1, prefs.getInt("api_stack_preference", -1))
        // network_speed arrives as a string and is stored as an int.
        assertEquals(64000, prefs.getInt("debug_network_speed_key", 0))
        assertNotEquals(session, SessionState.current())

        // An unknown stack is ignored; the reload runs on the automation broadcast.
        prefs.edit().putString("test_params", """{"stack":"nowhere","country":"de"}""").commit()
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(Intent("com.netflix.games.AUTOMATION_PREFS_LOAD").setPackage(app.packageName))
        // The broadcast is delivered on the main looper, which must be idled before the prefs are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("DE", prefs.getString("debug_override_preference_country", null))
        // pft_id is absent from the new params, so the reload removes it.
        assertFalse(prefs.contains("pft_id"))
        // The unknown stack leaves the earlier value 1 in place.
        assertEquals(1, prefs.getInt("api_stack_preference", -1))

        // Unparseable params clear every listed key.
        prefs.edit().putString("test_params", "{not json").commit()
        app.sendBroadcast(Intent("com.netflix.games.AUTOMATION_PREFS_LOAD").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // After an unparseable reload, keys named as in the JSON, such as country and stack, are
        // expected to be absent.
        assertFalse(prefs.contains("country"))
        assertFalse(prefs.contains("stack"))
    }
}
