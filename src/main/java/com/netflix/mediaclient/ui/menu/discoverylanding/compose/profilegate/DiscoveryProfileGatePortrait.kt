/*
 * Renders the portrait profile-gate screen: a collapsing toolbar over a scrolling discovery page
 * inside a Material3 scaffold, with an optional bottom menu drawn on top in the same Box. Incoming
 * flows are collected here with lifecycle awareness and passed down as plain values. One scroll
 * behavior links the toolbar and the scaffold's nested scroll, so scrolling the page collapses or
 * expands the bar. The loaded view state decides both that behavior, through whether any sections
 * exist, and whether the error notice or the page is shown.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.LiveData

import com.netflix.games.social.ui.SocialFeatureFlags
import androidx.compose.material3.Scaffold as ProfileGateScaffold
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.BottomMenu
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorNoticePortraitWithGradiant
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.rememberTopAppBarState
import com.netflix.mediaclient.util.paddingWithExtra
import com.netflix.mediaclient.util.withTestTag

import kotlinx.coroutines.flow.StateFlow

/**
 * Takes flows rather than values so that collection happens here and pauses while the lifecycle is
 * below STARTED, the default for collectAsStateWithLifecycle.
 */
@Composable
fun DiscoveryProfileGatePortrait(
    internetState: StateFlow<InternetState>,
    discoveryViewState: StateFlow<DiscoveryViewState>,
    currentProfileState: StateFlow<UserProfile?>,
    aboutGame: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    socialFeatureFlagsState: StateFlow<SocialFeatureFlags>,
    userType: StateFlow<UserType?>,
    modifier: Modifier = Modifier
) {
    val viewState by discoveryViewState.collectAsStateWithLifecycle()
    val socialFeatureFlags by socialFeatureFlagsState.collectAsStateWithLifecycle()
    val topAppBarState = rememberTopAppBarState()
    val isScrollEnabled = remember { true }
    // Evaluated whenever the sections change: whether the page has no elements
    val isContentEmpty = remember(viewState.data?.sections) { viewState.data?.sections.isNullOrEmpty() }
    // Built again on each recomposition with the current emptiness flag. The same instance feeds
    // the toolbar and the scaffold's nestedScroll, so both act on one shared bar state.
    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        topAppBarState,
        isScrollEnabled = isScrollEnabled,
        isContentEmpty = isContentEmpty
    )
    val userTypeValue by userType.collectAsStateWithLifecycle()
    var isBottomMenuShown by remember { mutableStateOf(false) }
    // Only the outer Box gets the caller's modifier chain; the toolbar and content tags start from
    // a fresh Modifier, so caller sizing and padding never reach them.
    val profileGatePortraitModifier = modifier.withTestTag("DiscoveryProfileGate_portrait")
    val profileGateToolbarModifier = Modifier.withTestTag("DiscoveryProfileGate_portrait_toolbar")
    val profileGateContentModifier = Modifier.withTestTag("DiscoveryProfileGate_portrait_content")
    Box(
        modifier = profileGatePortraitModifier
    ) {
        // Content insets are zeroed, so the paddingValues passed to the content hold only what the
        // scaffold reserves for the top bar; system-bar insets are applied further down by each
        // body.
        ProfileGateScaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.dp)
                .background(Color.Unspecified)
                .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
            containerColor = Color.Unspecified,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            topBar = {
                ProfileGateToolbar(
                    currentProfileState,
                    eventHandler,
                    topAppBarScrollBehavior,
                    profileGateToolbarModifier
                )
            },
            content = { paddingValues ->
                this@Box.ProfileGatePortraitContent(
                    viewState,
                    paddingValues,
                    eventHandler,
                    profileGateContentModifier
                )
            }
        )

        // Declared after the scaffold inside the Box, so the menu draws over the screen while the
        // flag is true. Its dismiss callback clears the flag, which removes it on the next
        // recomposition.
        if (isBottomMenuShown) {
            // The dismiss lambda is remembered so BottomMenu receives the same instance on every
            // recomposition rather than a new one.
            BottomMenu(
                internetState,
                currentProfileState,
                eventHandler,
                aboutGame,
                socialFeatureFlags,
                userTypeValue,
                remember {
                    { isBottomMenuShown = false }
                },
                Modifier.withTestTag("DiscoveryProfileGate_portrait_bottom_menu")
            )
        }
    }
}

/**
 * The BoxScope receiver, supplied as this@Box from the scaffold's content slot, lets the page use
 * matchParentSize against the outer Box.
 */
@Composable
private fun BoxScope.ProfileGatePortraitContent(
    viewState: DiscoveryViewState,
    paddingValues: PaddingValues,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    when {
        // The error notice appears only when loading failed and no data exists. A failed refresh
        // that still has earlier data falls through and keeps showing that data.
        viewState.pageLoadingState == LoadingState.ERROR && viewState.data == null -> {
            Column(
                modifier = modifier.fillMaxSize()
            ) {
                val errorModifier = Modifier.withTestTag("DiscoveryProfileGate_portrait_error")
                // The scaffold applies no insets, so the notice is given the system-bar padding
                // directly.
                ErrorNoticePortraitWithGradiant(
                    errorModifier,
                    WindowInsets.systemBars.asPaddingValues()
                )
            }
        }

        else -> {
            // Content starts under the toolbar, overlapping it by 70dp
            val topPadding = (paddingValues.calculateTopPadding() - 70.dp).coerceAtLeast(0.dp)
            val bottomPadding = paddingValues.calculateBottomPadding()
            // With 120dp of top padding from the scaffold the page is inset by 50dp; a bar shorter
            // than 70dp yields 0, never a negative value. The page takes the Box's size, and the
            // padding sits inside it.
            val deppPageModifier = Modifier
                .padding(
                    start = 0.dp,
                    top = topPadding,
                    end = 0.dp,
                    bottom = bottomPadding
                )
                .matchParentSize()
                .withTestTag("DiscoveryProfileGate_portrait_depp")
            // Gets system-bar insets plus 70dp extra at the bottom as its own content padding,
            // because the scaffold passes no window insets.
            DiscoveryDeppPage(
                viewState,
                eventHandler,
                deppPageModifier,
                WindowInsets.systemBars.asPaddingValues().paddingWithExtra(bottomExtra = 70.dp)
            )
        }
    }
}
