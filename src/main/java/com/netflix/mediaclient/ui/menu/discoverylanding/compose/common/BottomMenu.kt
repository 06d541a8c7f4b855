/*
 * Shows a scrollable bottom-sheet settings menu and routes each tap to an event handler.
 * BottomMenu reads the current profile to choose the game-handle button label, opens a dialog that
 * starts expanded, and passes feature-flag results into Content. Content lays out a profile
 * section and a support section of full-width buttons. Each button sends one
 * DiscoveryMenuFragmentEventHandler event and then calls onDismiss, so the handler sees the event
 * before the sheet closes. Which buttons appear depends on the flags and on UserType checks, and
 * the profile-switch and sign-out buttons are disabled while the internet state reports offline.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.LiveData
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokenSet
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import com.holix.android.bottomsheetdialog.compose.NavigationBarProperties
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow
import kotlin.Unit

/**
 * Entry point for the sheet: it gathers state the dialog needs up front, then hands everything to
 * Content inside the dialog body; the same onDismiss serves dialog dismissal and every button.
 */
@Composable
fun BottomMenu(
    internetState: StateFlow<InternetState>,
    userProfile: StateFlow<UserProfile?>,
    handler: DiscoveryMenuFragmentEventHandler,
    aboutGame: LiveData<MenuAboutGame>,
    flags: SocialFeatureFlags,
    userType: UserType?,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Collecting with the lifecycle stops reading the flow while the lifecycle is below started,
    // and each new profile emission recomposes this function so the title below stays current.
    val profile = userProfile.collectAsStateWithLifecycle().value
    // A null profile makes the safe call yield null, so isNullOrEmpty is true and the create label
    // is used; an empty handle gives the same result, and only a non-empty handle switches to the
    // manage label.
    val title = if (profile?.getFullHandle().isNullOrEmpty()) {
        context.getString(R.string.menu_create_game_handle_button)
    } else {
        context.getString(R.string.menu_manage_game_handle_button)
    }

    // Read during composition because the theme token lookup is composable and cannot run inside
    // the remember block's plain lambda.
    val backgroundColor = HawkinsTokens.Colors.color(HawkinsTokenSet.Color.NavigationBar)

    // remember has no keys, so these properties are built once while BottomMenu stays in
    // composition; a later change in backgroundColor does not reach the navigation bar until the
    // composable leaves and re-enters composition.
    val properties = remember {
        BottomSheetDialogProperties(
            navigationBarProperties = NavigationBarProperties(backgroundColor),
            bottomSheetBehaviorProperties = BottomSheetBehaviorProperties(
                state = BottomSheetBehaviorProperties.State.Expanded
            ),
        )
    }
    // Dismiss requests raised by the dialog itself go to the same onDismiss that the buttons call,
    // so callers have one place to close the sheet.
    BottomSheetDialog(
        onDismissRequest = onDismiss,
        properties = properties,
    ) {
        // Flag checks are read on every recomposition of the dialog content rather than being
        // remembered, so a flag change shows or hides the matching buttons on the next pass.
        val isOnlineVisibilityVisible = flags.presence.enabled
        val isBlockedVisible = flags.friends.enabled
        // Arguments mix positional and named forms, and the positional ones rely on Content's
        // parameter order, so reordering Content's parameters would send values to the wrong slots
        // or fail to compile.
        Content(
            internetState,
            title = title,
            handler,
            userType,
            onDismiss,
            aboutGame,
            isOnlineVisible = isOnlineVisibilityVisible,
            isBlockedVisible = isBlockedVisible,
            modifier
        )
    }
}

/**
 * Pure layout over the values it is given; the only state it collects itself is the internet
 * state, used to enable the buttons that need a connection.
 */
@Composable
private fun Content(
    internetState: StateFlow<InternetState>,
    title: String,
    handler: DiscoveryMenuFragmentEventHandler,
    userType: UserType?,
    onDismiss: () -> Unit,
    aboutGame: LiveData<MenuAboutGame>,
    isOnlineVisible: Boolean,
    isBlockedVisible: Boolean,
    modifier: Modifier = Modifier
) {
    // Collected once here so both online-gated buttons read the same value; an emission recomposes
    // Content and updates their enabled flags together.
    val internetStateValue = internetState.collectAsStateWithLifecycle()
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
        ),
        colors = CardDefaults.cardColors(
            containerColor = HawkinsTokens.Colors.color(HawkinsTokenSet.Color.Sheet)
        )
    ) {
        // The Box lets the close button overlay the scrolling Column at the top end instead of
        // taking a row of its own.
        Box(
            modifier = Modifier
                .background(HawkinsTokens.Colors.color(HawkinsTokenSet.Color.Sheet))
                .fillMaxWidth()
        ) {
            // Padding comes after verticalScroll, so the 16dp inset is part of the scrolled
            // content and scrolls with it, while the test tag covers the whole column.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(16.dp)
                    .withTestTag("BottomMenu"),
            ) {
                HawkinsText(
                    text = stringResource(R.string.g2g_discovery_profile_settings_section_title),
                    color = HawkinsTokens.Colors.color(HawkinsTokenSet.Color.SectionTitle),
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            // Marking the title as a heading lets screen readers jump between the
                            // two section titles.
                            heading()
                        }
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 16.dp
                        )
                        .withTestTag("BottomMenu-title"),
                    style = HawkinsTokenSet.Typography.Heading,
                )
                // Online visibility appears only when the presence flag is enabled.
                if (isOnlineVisible) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_online_visibility),
                        icon = HawkinsIcon.OnlineVisibility,
                        modifier = Modifier.withTestTag("BottomMenu-online-visibility-button"),
                        onClick = {
                            handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenOnlineVisibility)
                            onDismiss()
                        }
                    )
                }
                // The game-handle entry always shows; its label comes from the profile check in
                // BottomMenu.
                ButtonFullForSheet(
                    text = title,
                    icon = HawkinsIcon.GameHandle,
                    modifier = Modifier.withTestTag("BottomMenu-game-handle-button"),
                    onClick = {
                        handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle)
                        onDismiss()
                    }
                )
                // Profile switching needs both checks to return false, so a user type that hides
                // either account options or the profile switch loses this button.
                if (!UserType.hidesAccountOptions(userType) && !UserType.hidesProfileSwitch(
                        userType
                    )
                ) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_switch_profile),
                        icon = HawkinsIcon.SwitchProfile,
                        modifier = Modifier.withTestTag("BottomMenu-switch-profile-button"),
                        enabled = internetStateValue.value.isOnline(),
                        onClick = {
                            handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector)
                            onDismiss()
                        }
                    )
                }
                // Blocked players appears only when the friends flag is enabled.
                if (isBlockedVisible) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_blocked_players),
                        icon = HawkinsIcon.BlockedPlayers,
                        modifier = Modifier.withTestTag("BottomMenu-blocked-players-button"),
                        onClick = {
                            handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenBlockedPlayers)
                            onDismiss()
                        }
                    )
                }
                // Vertical padding adds 16dp above and below, separating this section from the
                // last profile button, whereas the first title has only bottom padding.
                HawkinsText(
                    text = stringResource(R.string.g2g_discovery_support_section_title),
                    color = HawkinsTokens.Colors.color(HawkinsTokenSet.Color.SectionTitle),
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            heading()
                        }
                        .padding(vertical = 16.dp)
                        .withTestTag("BottomMenu-support-title"),
                    style = HawkinsTokenSet.Typography.Heading,
                )
                // The same hidesAccountOptions check also gates sign-out below, so these two
                // buttons always appear or disappear together.
                if (!UserType.hidesAccountOptions(userType)) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_account),
                        icon = HawkinsIcon.Account,
                        modifier = Modifier.withTestTag("BottomMenu-account-button"),
                        onClick = {
                            handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting)
                            onDismiss()
                        }
                    )
                }
                // Community guidelines and help are shown to every user type and are never
                // disabled offline.
                ButtonFullForSheet(
                    text = stringResource(R.string.g2g_discovery_game_community_guidelines),
                    icon = HawkinsIcon.CommunityGuidelines,
                    modifier = Modifier.withTestTag("BottomMenu-community-guidelines-button"),
                    onClick = {
                        handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines)
                        onDismiss()
                    }
                )
                ButtonFullForSheet(
                    text = stringResource(R.string.g2g_discovery_help),
                    icon = HawkinsIcon.Help,
                    modifier = Modifier.withTestTag("BottomMenu-help-button"),
                    onClick = {
                        handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenHelp)
                        onDismiss()
                    }
                )
                // Besides the user-type check, sign-out is disabled offline through the shared
                // internet state value.
                if (!UserType.hidesAccountOptions(userType)) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_sign_out),
                        icon = HawkinsIcon.SignOut,
                        modifier = Modifier.withTestTag("BottomMenu-sign-out-button"),
                        enabled = internetStateValue.value.isOnline(),
                        onClick = {
                            handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenSignOut)
                            onDismiss()
                        }
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // About-game details render at the bottom of the scrolling column from the
                // LiveData passed in.
                AboutGame(aboutGame,Modifier.withTestTag("BottomMenu_about_game"))
                // The spacer is as tall as the navigation bar inset, so the last content can
                // scroll clear of the system bar.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }
            // Declared after the Column, so it draws on top; it only calls onDismiss and sends no
            // handler event, unlike the menu buttons.
            HawkinsButton(
                type = HawkinsButtonType.Secondary,
                size = HawkinsButtonSize.Small,
                icon = HawkinsIcon.Close,
                contentDescription = stringResource(R.string.accessibility_close_button_description),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .withTestTag("BottomMenu-close-button"),
                onClick = {
                    onDismiss()
                },
            )
        }
    }
}
