/*
 * Builds the portrait discovery home screen. It collects the incoming StateFlows with lifecycle
 * awareness and puts a collapsing toolbar in the top bar of a transparent Scaffold. The Scaffold
 * body picks exactly one of four views: membership upsell, offline hint, error notice or the
 * discovery page. The toolbar's scroll behavior is attached to the Scaffold through nestedScroll,
 * so scrolling the content drives the bar's collapse. A local flag, set by a toolbar callback and
 * cleared by the bottom menu's dismiss callback, shows the bottom menu above the Scaffold inside
 * the shared Box.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import androidx.compose.material3.Scaffold
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.common.compose.OfflineHint
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.BottomMenu
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorNoticePortraitWithGradiant
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.rememberTopAppBarState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsellGroup
import com.netflix.mediaclient.util.paddingWithExtra
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

import kotlinx.coroutines.flow.StateFlow

@Composable
fun DiscoveryHomePortrait(
    netState: StateFlow<InternetState>,
    discoveryViewState: StateFlow<DiscoveryViewState>,
    currentGameState: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String>,
    primaryText: Int,
    secondaryText: Int,
    isAchievementsSupported: Boolean,
    formattedScoreState: LiveData<AchievementCount>,
    currentProfileState: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    aboutGame: LiveData<MenuAboutGame>,
    socialFeatureFlagsState: StateFlow<SocialFeatureFlags>,
    showUpsellToRegisteredGuest: Boolean,
    showRegisterButton: Boolean,
    userType: StateFlow<UserType?>,
    invitesCountState: StateFlow<Int>,
    friendsCountState: StateFlow<Int>,
    visibilitySettingState: StateFlow<OnlineVisibilitySettingWrapper?>,
    modifier: Modifier = Modifier,
    borderColor: List<Color> = listOf(
        resolveColor(ColorTokens.Gradient.Default),
        resolveColor(ColorTokens.Gradient.Default)
    ),
) {
    // Only InternetState.OFFLINE counts as offline, and every other network state is treated as
    // online. The value is read directly, so each network change recomposes this function.
    val isOffline = netState.collectAsStateWithLifecycle().value == InternetState.OFFLINE

    val viewState by discoveryViewState.collectAsStateWithLifecycle()

    val userTypeValue by userType.collectAsStateWithLifecycle()
    val featureFlags by socialFeatureFlagsState.collectAsStateWithLifecycle()

    // The emptiness check runs again only when the sections list changes. Null data, null sections
    // and an empty list all count as empty.
    val topBarState =
        TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
            rememberTopAppBarState(),
            isContentEmpty = remember(viewState.data?.sections) { viewState.data?.sections.isNullOrEmpty() }
        )
    // This flag lives only in remember, so it survives recomposition but not a configuration
    // change. The toolbar lambda sets it to true and the bottom menu's dismiss lambda sets it to
    // false.
    var showBottomMenuSHeelGame by remember { mutableStateOf(false) }

    Box(modifier = modifier.withTestTag("DiscoveryHome_portrait")) {
        // The Scaffold's insets are zeroed, so it adds no system bar padding of its own. Each
        // branch of DiscoveryHomeContent applies the systemBars insets itself where it needs them.
        Scaffold(
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            modifier = Modifier.fillMaxSize().padding(horizontal = 0.dp).background(Color.Transparent)
                .nestedScroll(topBarState.nestedScrollConnection),
            containerColor = Color.Transparent,
            topBar = {
                // Toolbar
                DiscoveryToolbarPortrait(
                    currentProfileState, userType, currentGameState, gamesLogoState, primaryText, secondaryText,
                    topBarState, isAchievementsSupported, formattedScoreState, socialFeatureFlagsState,
                    invitesCountState, friendsCountState, visibilitySettingState,
                    { showBottomMenuSHeelGame = true }, eventHandler,
                    Modifier.withTestTag("DiscoveryHome_portrait_toolbar")
                )
            }
        ) { paddingValues ->
            // Content
            DiscoveryHomeContent(
                isOffline, viewState, paddingValues, eventHandler, userTypeValue,
                showUpsellToRegisteredGuest, showRegisterButton, borderColor,
                Modifier.withTestTag("DiscoveryHome_portrait_content")
            )
        }

        // The bottom menu comes after the Scaffold in the Box, so it is drawn on top of the screen
        // content.
        if (showBottomMenuSHeelGame) {
            // Bottom menu
            BottomMenu(
                netState, currentProfileState, eventHandler, aboutGame, featureFlags, userTypeValue,
                { showBottomMenuSHeelGame = false }, Modifier.withTestTag("DiscoveryHome_portrait_bottom_menu")
            )
        }
    }
}

/**
 * The order of the branches matters. Guests and non-members always get the upsell, even when
 * offline or after a failed load. The error notice appears only when loading failed and there is
 * no data. If data exists, an ERROR state still shows the page. The BoxScope receiver is needed
 * for matchParentSize.
 */
@Composable
private fun BoxScope.DiscoveryHomeContent(
    isOffline: Boolean,
    viewState: DiscoveryViewState,
    paddingValues: PaddingValues,
    handler: DiscoveryMenuFragmentEventHandler,
    userType: UserType?,
    showUpsell: Boolean,
    showUpsellBanner: Boolean,
    topLinearGradiant: List<Color>,
    modifier: Modifier = Modifier
) {
    // These user types get the membership upsell instead of the page content
    if (UserType.isGuest(userType) || UserType.isNonMember(userType)) {
        // The Scaffold's top padding is clamped to be no less than 0dp. It is applied after the
        // system bar insets and the 32dp side margins.
        MembershipUpsellGroup(handler, showUpsell, showUpsellBanner, userType,
            modifier.padding(WindowInsets.systemBars.asPaddingValues())
                .fillMaxSize()
                .padding(horizontal = 32.dp)
                .padding(
                    top = paddingValues.calculateTopPadding().coerceAtLeast(0.dp),
                    bottom = paddingValues.calculateBottomPadding()
                ))
    } else if (isOffline) {
        // The offline hint gets the system bar insets as explicit padding, because the Scaffold
        // supplies none.
        Column(modifier = modifier.fillMaxSize()) {
            OfflineHint(
                stringResource(R.string.g2g_discovery_will_sync), true,
                Modifier.withTestTag("DiscoveryHome_portrait_offline"),
                WindowInsets.systemBars.asPaddingValues()
            )
        }
    } else if (viewState.pageLoadingState == LoadingState.ERROR && viewState.data == null) {
        // Like the offline branch, the error notice gets the system bar insets passed in directly.
        Column(modifier = modifier.fillMaxSize()) {
            ErrorNoticePortraitWithGradiant(
                Modifier.withTestTag("DiscoveryHome_portrait_error"), WindowInsets.systemBars.asPaddingValues()
            )
        }
    } else {
        // The page receives the system bar padding plus an extra 70dp at the bottom.
        val parentPadding = WindowInsets.systemBars.asPaddingValues().paddingWithExtra(bottomExtra = 70.dp)
        // The page starts 70dp higher than the Scaffold's top padding, with a floor of zero. For
        // example, 120dp becomes 50dp, and 50dp becomes 0dp rather than a negative value.
        val tp = (paddingValues.calculateTopPadding() - 70.dp)
            .coerceAtLeast(0.dp)
        // matchParentSize sizes the page to the Box without changing how the Box itself is
        // measured. The vertical padding then insets the page within that size.
        DiscoveryDeppPage(
            viewState, handler,
            modifier.padding(0.dp, tp, 0.dp, paddingValues.calculateBottomPadding())
                .matchParentSize()
                .withTestTag("DiscoveryHome_portrait_depp"),
            parentPadding, topLinearGradiant)
    }
}
