/*
 * Shows the profile settings as a modal bottom sheet. Every entry is a SheetItem that forwards its
 * fixed MenuUiEvent to handler on tap. The sheet keeps no state and does not close itself on a
 * tap. Closing happens only through onDismiss, which the sheet's dismiss request calls. The
 * entries come in a fixed order: the profile card and profile entries, then help and guidelines,
 * then sign out. A version caption follows when the game is known.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Set on the sheet's modifier below. Anything that finds the sheet by tag depends on this exact
 * string.
 */
const val TEST_TAG_PROFILE_SETTINGS_SHEET = "test_tag_menu_2_profile_settings_sheet"

/**
 * The social menu's profile settings, opened from the profile card: each entry sends its
 * [MenuUiEvent]. Guests, who have no profile of their own, get only the help entries. The online
 * visibility and blocked players entries follow the social feature flags.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileSettingsSheet(
    profile: UserProfile?,
    game: MenuAboutGame?,
    handler: UiEventHandler,
    onDismiss: () -> Unit,
    showOnlineVisibility: Boolean,
    showBlockedPlayers: Boolean,
    isGuest: Boolean,
    isRegisteredGuest: Boolean,
    modifier: Modifier = Modifier,
) {
    // Only the two guest flags decide this, not profile. For example, isGuest=false with
    // isRegisteredGuest=true gives false, which leaves just Help, Community guidelines and the
    // version caption.
    val hasProfile = !isGuest && !isRegisteredGuest
    // The test tag is appended after the caller's modifier. onDismiss runs when the sheet asks to
    // be dismissed, such as on a swipe down or a tap outside it.
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier.withTestTag(TEST_TAG_PROFILE_SETTINGS_SHEET)) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (hasProfile) {
                // profile may still be null here, because hasProfile ignores it. ProfileCard
                // receives it exactly as passed.
                ProfileCard(profile = profile)
                SheetItem(HawkinsIcon.SwitchProfile, R.string.g2g_discovery_switch_profile, MenuUiEvent.OpenProfileSelector, handler)
                SheetItem(HawkinsIcon.GameHandle, R.string.menu_manage_game_handle_button, MenuUiEvent.OpenGameHandle, handler)
                // The two feature flags only matter inside this block. A guest never sees these
                // entries, even when a flag is true.
                if (showOnlineVisibility) {
                    SheetItem(HawkinsIcon.OnlineVisibility, R.string.g2g_discovery_online_visibility, MenuUiEvent.OpenOnlineVisibility, handler)
                }
                if (showBlockedPlayers) {
                    SheetItem(HawkinsIcon.BlockedPlayers, R.string.g2g_discovery_blocked_players, MenuUiEvent.OpenBlockedPlayers, handler)
                }
                SheetItem(HawkinsIcon.Account, R.string.g2g_discovery_account, MenuUiEvent.OpenAccountSettings, handler)
            }
            // Help and Community guidelines are outside every condition, so every user sees them.
            SheetItem(HawkinsIcon.Help, R.string.g2g_discovery_help, MenuUiEvent.OpenHelp, handler)
            SheetItem(HawkinsIcon.CommunityGuidelines, R.string.g2g_discovery_game_community_guidelines, MenuUiEvent.OpenCommunityGuidelines, handler)
            // Because this check comes after the help entries, sign out is the last entry for
            // members and does not appear at all for guests.
            if (hasProfile) {
                SheetItem(HawkinsIcon.SignOut, R.string.g2g_discovery_sign_out, MenuUiEvent.SignOut, handler)
            }
            // The caption appears only when game is non-null. Its sdkVersion is formatted into the
            // label string.
            game?.let {
                Text(
                    text = stringResource(R.string.label_help_sdk_version, it.sdkVersion),
                    color = Tokens.Colors.MutedText,
                    style = Tokens.Typography.Caption,
                    modifier = Modifier.padding(horizontal = 12.dp),
                )
            }
        }
    }
}

/**
 * One row of the sheet. The label is a string resource id resolved at composition.
 */
@Composable
private fun SheetItem(icon: HawkinsIcon, label: Int, event: UiEvent, handler: UiEventHandler) {
    // The whole row is clickable. Every tap sends the same event object again, with no other
    // effect in the sheet.
    MenuItem(
        icon = icon,
        label = stringResource(label),
        modifier = Modifier.clickable { handler.onUiEvent(event) },
    )
}
