/*
 * Discovery screens report every user action through the one handleEvent call. Event is a sealed
 * hierarchy, so a `when` over it can cover every case. Actions with no payload are singleton
 * objects and compare by identity. Actions that need data carry it: the tapped or shown entity,
 * the section or page to extend, and whether the play button is expanded.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** Takes what the discovery menu's screens report (taps, impressions, page scrolls); DiscoveryMenuFragment acts on each. */
interface DiscoveryMenuFragmentEventHandler {
    fun handleEvent(event: Event)

    sealed class Event {
        object OpenGameHandle : Event()
        object OpenProfileSelector : Event()
        object OpenAccountSetting : Event()
        object OpenCommunityGuidelines : Event()
        object OpenHelp : Event()
        object OpenSignOut : Event()
        object OpenAchievements : Event()
        object OpenFriends : Event()
        object OpenOnlineVisibility : Event()
        object OpenBlockedPlayers : Event()
        object OpenContinueToPlayImpression : Event()
        object UpsellRegister : Event()
        object UpsellSignIn : Event()
        object UpsellSignUp : Event()

        /** The play or resume button, full size ([expanded]) or minimized. */
        data class OpenContinueToPlay(val expanded: Boolean) : Event()
        // The Context rides along with the tapped entity because the handler receives nothing but
        // the event. As a data class, two clicks on the same game from different contexts are not
        // equal.
        data class EntityClicked(val game: ServerElementEntityData, val context: Context) : Event()
        data class EntityImpression(val game: ServerElementEntityData) : Event()
        // Carries the whole section, not an id, so the handler has everything it needs to extend
        // that section.
        data class FetchMoreGamesForSection(val data: ServerElementSectionData) : Event()
        // Carries the page data, so the handler extends this page rather than the section list of
        // some other page.
        data class FetchMoreSection(val data: ServerElementPageData.PageData) : Event()
    }
}
