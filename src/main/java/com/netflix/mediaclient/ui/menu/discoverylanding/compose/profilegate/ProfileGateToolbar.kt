/*
 * Draws a collapsing top bar for a profile gate, driven by the given scroll behavior. A derived
 * flag switches once the bar's collapsed fraction passes 0.8: below it the title slot shows the
 * expanded profile content, above it the actions slot shows the confirm-and-play control. The
 * expanded content reports its measured height, which feeds back as the bar's expanded height.
 * Both slots read the same profile StateFlow and send events to the same handler.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.CustomLargeTopAppBar
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarScrollBehavior
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarSmallTokens
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.applyTonalElevation
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.taggedModifier
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ProfileGateToolbar(
    uiState: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    appBarSmallScrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
) {
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // frame that changes collapsedFraction.
    val isCollapsed by remember {
        derivedStateOf { appBarSmallScrollBehavior.isCollapsed() }
    }

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Starts at 60% of the screen height until the expanded content has been measured.
    var sizeInConstraintSpace by remember { mutableStateOf((configuration.screenHeightDp * 0.6).toFloat().dp) }

    // The container stays transparent while expanded and blends toward near-opaque black, with
    // tonal elevation applied, as the bar scrolls.
    CustomLargeTopAppBar(
        modifier = modifier.background(Color.Transparent),
        title = {
            AnimatedVisibility(
                visible = !isCollapsed,
                enter = fadeIn(),
                exit = fadeOut(
                    keyframes {
                        // The outgoing title fades out over 150 ms, so it clears quickly while the
                        // actions slot fades in at the same 0.8 threshold.
                        durationMillis = 150
                    }
                )
            ) {
                ProfileGateExpanded(
                    modifier = taggedModifier(
                        Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned {
                                // Converts the measured pixel height to dp and adds the small
                                // bar's container height, so the expanded bar fits the content
                                // plus the collapsed row; for example, 300 dp of content gives 300
                                // dp plus ContainerHeight. Writing this state recomposes the bar
                                // with the new expandedHeight, and writing an equal value does
                                // not.
                                sizeInConstraintSpace = with(density) { it.size.height.toDp() } + TopAppBarSmallTokens.ContainerHeight
                            }
                            .padding(horizontal = 16.dp, vertical = 32.dp),
                        "ProfileGateToolbar_expanded"
                    ),
                    state = uiState,
                    handler = eventHandler
                )
            }
        },
        smallTitle = {},
        navigationIcon = {},
        expandedHeight = sizeInConstraintSpace,
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = MaterialTheme.colorScheme.applyTonalElevation(
                Color(0xDD000000),
                TopAppBarSmallTokens.OnScrollContainerElevation
            ),
            actionIconContentColor = Color.Transparent
        ),
        scrollBehavior = appBarSmallScrollBehavior,
        actions = {
            AnimatedVisibility(
                visible = isCollapsed,
                enter = fadeIn(),
                exit = fadeOut(
                    keyframes {
                        durationMillis = 150
                    }
                )
            ) {
                // fillMaxHeight with TopStart pins the control to the top of the action slot
                // rather than centring it vertically.
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    ConfirmProfileAndPlay(
                        modifier = taggedModifier(Modifier, "ProfileGateToolbar_continue_to_play"),
                        profileFlow = uiState,
                        handler = eventHandler
                    )
                }
            }
        },
    )
}

/**
 * Treats the bar as collapsed only past 80%: a collapsedFraction of 0.85 returns true and 0.5
 * returns false, so both slots swap at this single point.
 */
private fun TopAppBarScrollBehavior.isCollapsed(): Boolean {
    return this.state.collapsedFraction > 0.8
}
