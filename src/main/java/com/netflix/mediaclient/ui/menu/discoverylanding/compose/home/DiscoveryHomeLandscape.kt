/*
 * Builds the landscape discovery home screen: a scaffold whose top bar scrolls in step with the
 * content, a body row with a continue-playing panel beside either a membership upsell or a
 * discovery page, and an overlay bottom menu. The public composable collects view state, user type
 * and feature flags, then passes them into the private content composable inside the scaffold's
 * content slot. The toolbar opens the bottom menu by setting a local flag, and the menu's dismiss
 * callback clears it. For members, an offline hint or an error banner is pinned to the bottom. Its
 * measured pixel height is stored, converted to dp and added to the panels' bottom padding so they
 * stay clear of it.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import androidx.compose.material3.Scaffold as HawkinsScaffold
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.common.compose.OfflineHint
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.BottomMenu
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorLandscapeWithGradient
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsellGroup
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow
import unnamed.ContinuePlayingExpanded

/**
 * Entry point for the landscape layout. It collects three of its flows itself and passes the
 * others on uncollected for children to observe. It owns the bottom-menu visibility flag, which
 * lives only in this composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DiscoveryHomeLandscape(
    netState: StateFlow<InternetState>,
    discoveryViewState: StateFlow<DiscoveryViewState>,
    currentGameState: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String>,
    playButtonTextResId: Int,
    isAchievementsSupported: Boolean,
    currentProfileState: StateFlow<UserProfile?>,
    formattedScoreState: LiveData<AchievementCount>,
    aboutGame: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    socialFeatureFlagsState: StateFlow<SocialFeatureFlags>,
    showUpsellToRegisteredGuest: Boolean,
    showRegisterButton: Boolean,
    userType: StateFlow<UserType?>,
    invitesCountState: StateFlow<Int>,
    friendsCountState: StateFlow<Int>,
    visibilitySettingState: StateFlow<OnlineVisibilitySettingWrapper?>,
    modifier: Modifier = Modifier
) {
    // Lifecycle-aware collection only gathers values while the lifecycle is at least STARTED, and
    // each new value triggers recomposition of the readers below.
    val viewState by discoveryViewState.collectAsStateWithLifecycle()
    val userTypeValue by userType.collectAsStateWithLifecycle()
    val socialFeatureFlags by socialFeatureFlagsState.collectAsStateWithLifecycle()
    // Pinned scroll behavior keeps the toolbar in place. Its nested scroll connection is attached
    // to the scaffold below, so scrolling in the content reaches the top bar state.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // Plain remember keeps the flag across recompositions but not across activity recreation, so
    // the menu starts closed after a configuration change.
    var showBottomMenu by remember {
        mutableStateOf(false)
    }

    // The outer Box stacks its children, which lets the bottom menu, declared after the scaffold,
    // draw on top of it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .withTestTag("DiscoveryHome_landscape")
    ) {
        // Zero content insets mean paddingValues carry only the top bar's space. Cutout and
        // navigation-bar insets are applied separately by the content and the offline hint.
        HawkinsScaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray)
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                DiscoveryToolbarLandscape(
                    currentProfileState,
                    userType,
                    gamesLogoState,
                    scrollBehavior,
                    visibilitySettingState,
                    { showBottomMenu = true },
                    Modifier.withTestTag("DiscoveryHome_landscape_toolbar")
                )
            },
            containerColor = Color.Gray,
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { paddingValues ->
            DiscoveryHomeLandscapeContent(
                internetStateFlow = netState,
                viewState = viewState,
                currentGameFlow = currentGameState,
                aboutGameLiveData = formattedScoreState,
                continuePlayingMode = playButtonTextResId,
                isContinuePlayingEnabled = isAchievementsSupported,
                eventHandler = eventHandler,
                flags = socialFeatureFlags,
                type = userTypeValue,
                isUpsellEnabled = showUpsellToRegisteredGuest,
                isUpsellEligible = showRegisterButton,
                continuePlayingDataFlow = invitesCountState,
                continuePlayingExtraFlow = friendsCountState,
                modifier = Modifier.withTestTag("DiscoveryHome_landscape_content"),
                values = paddingValues
            )
        }

        // The menu is composed only while the flag is set. Its dismiss lambda clears the flag,
        // which removes it from composition.
        if (showBottomMenu) {
            BottomMenu(
                netState,
                currentProfileState,
                eventHandler,
                aboutGame,
                socialFeatureFlags,
                userTypeValue,
                { showBottomMenu = false },
                Modifier.withTestTag("DiscoveryHome_landscape_bottom_menu")
            )
        }
    }
}

/**
 * Lays out the body row and, for members, the bottom notice. It also feeds the notice's measured
 * height back into the row's bottom padding.
 */
@Composable
private fun DiscoveryHomeLandscapeContent(
    internetStateFlow: StateFlow<InternetState>,
    viewState: DiscoveryViewState,
    currentGameFlow: StateFlow<CurrentGame>,
    aboutGameLiveData: LiveData<AchievementCount>,
    continuePlayingMode: Int,
    isContinuePlayingEnabled: Boolean,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    flags: SocialFeatureFlags,
    type: UserType?,
    isUpsellEnabled: Boolean,
    isUpsellEligible: Boolean,
    continuePlayingDataFlow: StateFlow<Int>,
    continuePlayingExtraFlow: StateFlow<Int>,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {
    // Collected here rather than in the caller, so changes to connectivity or the current game
    // recompose only this content.
    val internetState by internetStateFlow.collectAsStateWithLifecycle()
    val currentGame by currentGameFlow.collectAsStateWithLifecycle()

    // Height in pixels of the notice shown at the bottom, kept clear of the content.
    var bottomNoticeHeight by remember {
        // Starts at 0, so no extra bottom space is reserved until a notice has been laid out. It
        // is written from a notice's measured height and set back to 0 when no notice is shown.
        mutableStateOf(0)
    }

    // Counts as an error only when loading failed and no data is held. A failed refresh that still
    // has earlier data keeps showing the discovery page.
    val hasError = viewState.pageLoadingState == LoadingState.ERROR && viewState.data == null

    // This condition is the exact negation of when a notice is shown: member and either offline or
    // hasError. Without the reset, a notice that disappears would leave its old height as empty
    // bottom space. SideEffect runs the write after composition succeeds instead of mutating state
    // during composition.
    if (!UserType.isMember(type) || (internetState != InternetState.OFFLINE && !hasError)) {
        SideEffect { bottomNoticeHeight = 0 }
    }

    // The Box lets the bottom notice overlay the row, aligned to BottomCenter.
    Box(modifier = modifier.fillMaxSize()) {
        // Each child takes weight 1f, so two panels split the width equally. A member with
        // hasError gets only the continue-playing panel, which then fills the row.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .displayCutoutPadding(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The bottom padding adds the notice height, converted from pixels to dp using the
            // system display density. For example, a 120 px notice at density 3.0 adds 40.dp on
            // top of the scaffold's bottom padding.
            ContinuePlayingExpanded(
                currentGame.title,
                continuePlayingMode,
                isContinuePlayingEnabled,
                currentGame.buttons,
                aboutGameLiveData,
                flags,
                continuePlayingDataFlow,
                continuePlayingExtraFlow,
                eventHandler,
                Modifier
                    .weight(1f)
                    .withTestTag("DiscoveryHome_landscape_continue_playing_expanded"),
                PaddingValues(
                    top = values.calculateTopPadding(),
                    bottom = values.calculateBottomPadding() +
                        (bottomNoticeHeight / Resources.getSystem().displayMetrics.density).dp
                )
            )

            // Guests and former members always get the upsell in the second slot, whatever the
            // loading state. The same notice-aware bottom padding keeps it aligned with the left
            // panel.
            if (UserType.isGuest(type) || UserType.isFormerMember(type)) {
                MembershipUpsellGroup(
                    eventHandler,
                    isUpsellEnabled,
                    isUpsellEligible,
                    type,
                    Modifier
                        .weight(1f)
                        .padding(
                            start = 8.dp,
                            top = values.calculateTopPadding(),
                            end = 30.dp,
                            bottom = values.calculateBottomPadding() +
                                (bottomNoticeHeight / Resources.getSystem().displayMetrics.density).dp
                        )
                )
            } else if (!hasError) {
                // Shown to members and to users of other types only when there is no error. The
                // gradient is the start token followed by the end token at rising alpha values of
                // 0.4, 0.6 and 0.7.
                DiscoveryDeppPage(
                    viewState,
                    eventHandler,
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(start = 16.dp)
                        .withTestTag("DiscoveryHome_landscape_depp"),
                    PaddingValues(
                        top = values.calculateTopPadding(),
                        bottom = values.calculateBottomPadding() +
                            (bottomNoticeHeight / Resources.getSystem().displayMetrics.density).dp
                    ),
                    listOf(
                        resolveColor(Tokens.Colors.GradientStart),
                        resolveColor(Tokens.Colors.GradientEnd).copy(alpha = 0.4f),
                        resolveColor(Tokens.Colors.GradientEnd).copy(alpha = 0.6f),
                        resolveColor(Tokens.Colors.GradientEnd).copy(alpha = 0.7f)
                    )
                )
            }
        }

        // Notices are only for members. Offline takes priority, so an offline member with a failed
        // load sees the offline hint and not the error banner.
        if (UserType.isMember(type)) {
            if (internetState == InternetState.OFFLINE) {
                // onGloballyPositioned writes the measured height after every layout, which
                // updates the panels' padding above. Navigation-bar insets are passed in so the
                // hint's content clears the system navigation bar.
                OfflineHint(
                    stringResource(R.string.g2g_discovery_will_sync),
                    false,
                    Modifier
                        .onGloballyPositioned { bottomNoticeHeight = it.size.height }
                        .withTestTag("DiscoveryHome_landscape_offline")
                        .align(Alignment.BottomCenter),
                    WindowInsets.navigationBars.asPaddingValues()
                )
            } else if (viewState.pageLoadingState == LoadingState.ERROR && viewState.data == null) {
                // The condition repeats hasError. The banner spans the full width, inset from
                // display cutouts, and reports its height the same way as the offline hint.
                ErrorLandscapeWithGradient(
                    Modifier
                        .fillMaxWidth()
                        .displayCutoutPadding()
                        .onGloballyPositioned { bottomNoticeHeight = it.size.height }
                        .align(Alignment.BottomCenter)
                        .withTestTag("DiscoveryHome_landscape_error")
                )
            }
        }
    }
}
