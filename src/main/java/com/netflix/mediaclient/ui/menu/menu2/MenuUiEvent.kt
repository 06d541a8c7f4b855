/*
 * Ten stateless singletons implementing UiEvent. A handler can match them by identity, and a
 * `when` over the sealed class covers all of them.
 */
package com.netflix.mediaclient.ui.menu.menu2

import com.netflix.mediaclient.ui.common.compose.UiEvent

/** What the social menu's entries send to MenuSettingsViewModel when tapped. */
sealed class MenuUiEvent : UiEvent {
    /**
     * ProfileSettingsSheet never sends this event or MenuItemFriendsClicked; they come from other
     * menu entries.
     */
    object MenuItemAchievementsClicked : MenuUiEvent()
    object MenuItemFriendsClicked : MenuUiEvent()
    object OpenAccountSettings : MenuUiEvent()
    object OpenBlockedPlayers : MenuUiEvent()
    object OpenCommunityGuidelines : MenuUiEvent()
    object OpenGameHandle : MenuUiEvent()
    object OpenHelp : MenuUiEvent()
    object OpenOnlineVisibility : MenuUiEvent()
    object OpenProfileSelector : MenuUiEvent()
    object SignOut : MenuUiEvent()
}
