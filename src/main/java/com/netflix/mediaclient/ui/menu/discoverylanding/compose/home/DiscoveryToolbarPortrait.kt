/*
 * Builds the portrait discovery toolbar as a large collapsing top app bar. The expanded title
 * shows the continue-playing panel, the collapsed slot cross-fades between a logo and the compact
 * ContinuePlayingCollapsed pill, and the profile chip is the action. Collapse state is read from
 * the scroll behavior's collapsedFraction: above 0.9 the bar counts as collapsed, and the paired
 * AnimatedVisibility blocks swap. The expanded height starts at half the screen height and is then
 * replaced by the measured height of the expanded panel plus the small bar's container height. The
 * whole file opts into experimental Material 3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.LiveData
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.imageloader.NetflixLogo
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.CustomLargeTopAppBar
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarScrollBehavior
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarSmallTokens
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.applyTonalElevation
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow
import unnamed.ContinuePlayingExpanded

// Composable content that draws nothing.
internal val emptyPortraitToolbarContent: @Composable () -> Unit = {}

@Composable
internal fun DiscoveryToolbarPortrait(
    currentProfileState: StateFlow<UserProfile?>,
    userType: StateFlow<UserType?>,
    currentGame: StateFlow<CurrentGame>,
    logoUrl: StateFlow<String?>,
    primaryText: Int,
    secondaryText: Int,
    behavior: TopAppBarScrollBehavior,
    isAchievementsSupported: Boolean,
    formattedScoreState: LiveData<AchievementCount>,
    socialFlags: StateFlow<SocialFeatureFlags>,
    invitesCountState: StateFlow<Int>,
    friendsCountState: StateFlow<Int>,
    visibilitySettingState: StateFlow<OnlineVisibilitySettingWrapper?>,
    onProfileClick: () -> Unit,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // Only these three flows are collected here; the remaining StateFlows and the LiveData are
    // passed unchanged to child composables, which subscribe to them themselves.
    val currentGameState by currentGame.collectAsStateWithLifecycle()
    val logo by logoUrl.collectAsStateWithLifecycle()
    val socialFlagsState by socialFlags.collectAsStateWithLifecycle()

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // frame. For example, a fraction of 0.85 reads as expanded and 0.95 as collapsed. Because
    // remember has no key, the behavior captured first is the one observed.
    val isCollapsed = remember {
        derivedStateOf { behavior.state.collapsedFraction > 0.9 }
    }
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // The starting value, for example 400 dp on an 800 dp tall screen, is used until the panel
    // reports its size. It is computed once and is not recomputed from later configuration values
    // in the same composition.
    val flivCarouselHeight = remember { mutableStateOf((configuration.screenHeightDp * 0.5).dp) }
    CustomLargeTopAppBar(
        modifier = modifier.fillMaxWidth().padding(horizontal = 0.dp),
        title = {
            AnimatedVisibility(
                visible = !isCollapsed.value,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = keyframes { durationMillis = 150 }),
            ) {
                // onGloballyPositioned comes before the 44 dp vertical padding in the chain, so
                // the measured height includes that padding. For example, 200 dp of content
                // reports 288 dp, and the expanded height becomes 288 dp plus ContainerHeight.
                // While the panel is hidden the callback does not run, so the last measured value
                // is kept.
                ContinuePlayingExpanded(
                    gameName = currentGameState.title,
                    playButtonTextRes = primaryText,
                    showAchievements = isAchievementsSupported,
                    actions = currentGameState.buttons,
                    achievementCount = formattedScoreState,
                    socialFeatureFlags = socialFlagsState,
                    friendsUnlockedCount = invitesCountState,
                    friendsTotalCount = friendsCountState,
                    eventHandler = eventHandler,
                    modifier =
                        Modifier
                            .onGloballyPositioned { coordinates ->
                                // Expanded height follows the measured content plus the collapsed bar height
                                flivCarouselHeight.value =
                                    with(density) { coordinates.size.height.toDp() } +
                                        TopAppBarSmallTokens.ContainerHeight
                            }.padding(vertical = 44.dp)
                            .withTestTag("DiscoveryToolbarPortrait_continue_playing_expanded"),
                )
            }
        },
        navigationIcon = {},
        actions = {
            ProfileIcon(
                userProfileFlow = currentProfileState,
                userTypeFlow = userType,
                visibilityFlow = visibilitySettingState,
                onClick = { onProfileClick() },
                modifier = Modifier.withTestTag("DiscoveryToolbarPortrait_profile_button"),
            )
        },
        collapsedLogo = {
            AnimatedVisibility(
                visible = !isCollapsed.value,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = keyframes { durationMillis = 150 }),
            ) {
                // The Box fills the slot, but the logo aligns itself to CenterEnd, so it sits at
                // the right edge and is centered vertically. At 70 by 30 dp with ContentScale.Fit,
                // the image keeps its proportions.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    NetflixLogo(
                        nfLogoUrl = logo,
                        stringResource(R.string.netflix_games_brand_logo_a11y),
                        modifier =
                            Modifier
                                .padding(horizontal = 8.dp)
                                .align(Alignment.CenterEnd)
                                .size(70.dp, 30.dp)
                                .withTestTag("DiscoveryToolbarPortrait_games_logo"),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            AnimatedVisibility(
                visible = isCollapsed.value,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = keyframes { durationMillis = 150 }),
            ) {
                // This block uses the opposite condition from the logo block, so when the 0.9
                // threshold is crossed one fades out over 150 ms while the other fades in.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // secondaryText labels the collapsed pill, while primaryText is the play
                    // button text in the expanded panel.
                    ContinuePlayingCollapsed(
                        secondaryText,
                        eventHandler,
                        modifier = Modifier.withTestTag("DiscoveryToolbarPortrait_continue_playing_collapsed"),
                    )
                }
            }
        },
        colors =
            TopAppBarDefaults.largeTopAppBarColors(
                scrolledContainerColor =
                    MaterialTheme.colorScheme.applyTonalElevation(
                        tokenColor(Token.Color.ToolbarBackground),
                        TopAppBarSmallTokens.OnScrollContainerElevation,
                    ),
                actionIconContentColor = tokenColor(Token.Color.ToolbarBackground),
            ),
        expandedHeight = flivCarouselHeight.value,
        scrollBehavior = behavior,
    )
}
