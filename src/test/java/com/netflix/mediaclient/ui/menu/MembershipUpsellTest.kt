/*
 * Composes MembershipUpsell once for each MembershipUpsellType, each time with a fresh recording
 * handler. It checks that the type's title and CTA strings are shown, clicks the button tagged
 * TEST_TAG_UPSELL_SIGN_IN, and compares the recorded events. Both sign-in types must send
 * UpsellSignIn and the sign-up type UpsellSignUp, even though all three are clicked through the
 * same tag.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsell
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsellType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.TEST_TAG_UPSELL_SIGN_IN
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The discovery home's upsell asks a guest to sign in and a registered guest to sign in or up, and says which to the menu. */
@RunWith(RobolectricTestRunner::class)
class MembershipUpsellTest {
    /**
     * Collects handled events in the order they arrive.
     */
    private class Recorder : DiscoveryMenuFragmentEventHandler {
        val events = mutableListOf<DiscoveryMenuFragmentEventHandler.Event>()
        override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
            events += event
        }
    }

    /**
     * Each call builds a new handler and screen, so the returned list holds only this type's
     * events; title and cta are string resource ids resolved in the host activity.
     */
    private fun tap(type: MembershipUpsellType, title: Int, cta: Int): List<DiscoveryMenuFragmentEventHandler.Event> {
        val handler = Recorder()
        val screen = ComposedScreen { MembershipUpsell(type, handler) }
        val texts = screen.texts()
        assertTrue(screen.activity.getString(title) in texts)
        assertTrue(screen.activity.getString(cta) in texts)
        // The same tag is clicked for every type, including the sign-up one, so the event sent
        // depends only on the type.
        screen.click(TEST_TAG_UPSELL_SIGN_IN)
        return handler.events
    }

    @Test
    fun eachUpsellShowsItsOfferAndSendsItsEvent() {
        assertEquals(
            listOf(DiscoveryMenuFragmentEventHandler.Event.UpsellSignIn),
            tap(MembershipUpsellType.GUEST_TO_SIGN_IN, R.string.guest_mode_menu_upsell_title, R.string.guest_mode_menu_upsell_sign_in_cta),
        )
        assertEquals(
            listOf(DiscoveryMenuFragmentEventHandler.Event.UpsellSignIn),
            tap(MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_IN, R.string.registered_guest_mode_menu_upsell_title, R.string.registered_guest_mode_menu_upsell_sign_in_cta),
        )
        // Both registered types share one title, so only the CTA string and the event tell them
        // apart.
        assertEquals(
            listOf(DiscoveryMenuFragmentEventHandler.Event.UpsellSignUp),
            tap(MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_UP, R.string.registered_guest_mode_menu_upsell_title, R.string.registered_guest_mode_menu_upsell_sign_up_cta),
        )
    }
}
