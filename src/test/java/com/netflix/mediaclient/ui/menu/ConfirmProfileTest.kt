/*
 * Composes ConfirmProfile inside an image repository, feeding it a state flow that holds a proxied
 * UserProfile. Events sent to the menu's handler are recorded in a list. The test checks the
 * card's name and handle texts and the single accessibility label built from both. Clicking the
 * card must end with OpenContinueToPlay(true).
 */
package com.netflix.mediaclient.ui.menu

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.ConfirmProfile
import com.netflix.nfgsdk.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile gate: the card names the current profile and its handle, and a tap confirms it and plays. */
@RunWith(RobolectricTestRunner::class)
class ConfirmProfileTest {
    /**
     * Builds a UserProfile with java.lang.reflect.Proxy that answers only the profile name and
     * full handle. Any other method returning a primitive boolean gets false, since a null there
     * would fail when unboxed. All other methods get null.
     */
    private fun profile(name: String, handle: String?): UserProfile =
        Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, method, _ ->
            when (method.name) {
                "getProfileName" -> name
                "getFullHandle" -> handle
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as UserProfile

    @Test
    fun theCardShowsTheProfileAndATapPlaysAsIt() {
        // Events are kept in arrival order, so the tap's event can be read as the last one.
        val events = mutableListOf<Event>()
        val handler = object : DiscoveryMenuFragmentEventHandler {
            override fun handleEvent(event: Event) {
                events += event
            }
        }
        val screen = ComposedScreen {
            // LocalContext.current is cast to Activity, so the repository is built from the
            // activity that ComposedScreen hosts.
            ProvideImageRepository(ImageRepository.from(LocalContext.current as Activity)) {
                ConfirmProfile(MutableStateFlow(profile("Ana", "ana#1234")), handler)
            }
        }
        // The impression is sent from an effect, which runs only in the first compose test of a run (Compose
        // keeps that test's frame clock), so it is not checked here.
        assertTrue(events.none { it is Event.OpenContinueToPlay })
        val texts = screen.texts()
        assertTrue("Ana" in texts)
        assertTrue("ana#1234" in texts)
        val label = screen.activity.getString(R.string.accessibility_select_profile_with_handle_formatter, "Ana", "ana#1234")
        // The card is taken as the first node that has a click action.
        val card = screen.nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // ContentDescription is a list; it must hold exactly one entry, the formatter filled with
        // "Ana" and "ana#1234".
        assertEquals(listOf(label), card.config.getOrNull(SemanticsProperties.ContentDescription))

        card.config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle()
        // last() is used so that events sent before the tap, such as an impression, do not affect
        // the check.
        assertEquals(Event.OpenContinueToPlay(true), events.last())
    }
}
