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
import androidx.lifecycle.u_2

import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.hawkins.consumer.tokens.TokenSet
import com.netflix.hawkins.consumer.tokens.color.themeColor
import com.netflix.imageloader.NetflixLogo
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.CustomLargeTopAppBar
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarScrollBehavior
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarSmallTokens
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.applyTonalElevation
import com.netflix.mediaclient.util.withTag
import com.netflix.nfgsdk.R

import kotlinx.coroutines.flow.StateFlow

import unnamed.ContinuePlayingExpanded

/**
 * Portrait toolbar whose expanded area shows the continue-playing panel and whose collapsed slot
 * switches from the games logo to a compact continue-playing row.
 */
@Composable
internal fun DiscoveryToolbarPortrait(
    profileAvatar: StateFlow<ProfileAvatarImageModel>,
    profileName: StateFlow<String>,
    currentGame: StateFlow<CurrentGame>,
    logoUrl: StateFlow<String?>,
    achievementCount: Int,
    collapsedCount: Int,
    behavior: TopAppBarScrollBehavior,
    isPlaying: Boolean,
    lifecycle: u_2,
    socialFlags: StateFlow<SocialFeatureFlags>,
    resumeFlow: StateFlow<Boolean?>,
    progressFlow: StateFlow<Float?>,
    profileStatus: StateFlow<AccountMembershipStatus>,
    onProfileClick: () -> Unit,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED. The resume and progress flows are
    // handed down uncollected.
    val currentGameState by currentGame.collectAsStateWithLifecycle()
    val logo by logoUrl.collectAsStateWithLifecycle()
    val socialFlagsState by socialFlags.collectAsStateWithLifecycle()

    val isCollapsed = remember {
        // Reads the scroll fraction through derivedStateOf so readers recompose only when the 0.9
        // threshold is crossed, not on every scroll frame. For example, 0.95 counts as collapsed
        // and exactly 0.9 does not.
        derivedStateOf { behavior.state.collapsedFraction > 0.9 }
    }
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Starting height before the first measurement, at half the screen height. For example, an
    // 800dp screen starts at 400dp. Being remembered without keys, it keeps its value until the
    // expanded content is measured and overwrites it.
    val flivCarouselHeight = remember { mutableStateOf((configuration.screenHeightDp * 0.5).dp) }
    CustomLargeTopAppBar(
        modifier = modifier.fillMaxWidth().padding(horizontal = 0.dp),
        title = {
            AnimatedVisibility(
                visible = !isCollapsed.value,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = keyframes { durationMillis = 150 }),
            ) {
                // The measuring callback sits before the padding, so the measured size includes
                // the 44dp top and bottom padding. For example, 200dp of content gives 288dp plus
                // the collapsed bar height.
                ContinuePlayingExpanded(
                    title = currentGameState.title,
                    achievementCount = achievementCount,
                    isPlaying = isPlaying,
                    buttons = currentGameState.buttons,
                    lifecycle = lifecycle,
                    socialFlags = socialFlagsState,
                    resumeFlow = resumeFlow,
                    progressFlow = progressFlow,
                    eventHandler = eventHandler,
                    modifier =
                        Modifier
                            .onGloballyPositioned { coordinates ->
                                // Expanded height follows the measured content plus the collapsed bar height
                                flivCarouselHeight.value =
                                    with(density) { coordinates.size.height.toDp() } +
                                        TopAppBarSmallTokens.ContainerHeight
                            }.padding(vertical = 44.dp)
                            .withTag("DiscoveryToolbarPortrait_continue_playing_expanded"),
                )
            }
        },
        navigationIcon = {},
        actions = {
            ProfileIcon(
                profileAvatar = profileAvatar,
                profileName = profileName,
                profileStatus = profileStatus,
                onButtonClicked = { onProfileClick() },
                modifier = Modifier.withTag("DiscoveryToolbarPortrait_profile_button"),
            )
        },
        collapsedLogo = {
            AnimatedVisibility(
                visible = !isCollapsed.value,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = keyframes { durationMillis = 150 }),
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.o(),
                ) {
                    NetflixLogo(
                        nfLogoUrl = logo,
                        stringResource(R.string.netflix_games_brand_logo_a11y),
                        modifier =
                            Modifier
                                .padding(horizontal = 8.dp)
                                .align(Alignment.f())
                                .size(70.dp, 30.dp)
                                .withTag("DiscoveryToolbarPortrait_games_logo"),
                        contentScale = ContentScale.e(),
                    )
                }
            }
            AnimatedVisibility(
                visible = isCollapsed.value,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = keyframes { durationMillis = 150 }),
            ) {
                // Visible exactly when the logo above is hidden, because both read the same flag.
                // The two cross-fade in the same slot, with a 150ms fade-out.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.o(),
                ) {
                    ContinuePlayingCollapsed(
                        collapsedCount,
                        eventHandler,
                        modifier = Modifier.withTag("DiscoveryToolbarPortrait_continue_playing_collapsed"),
                    )
                }
            }
        },
        colors =
            TopAppBarDefaults.largeTopAppBarColors(
                scrolledContainerColor =
                    applyTonalElevation(
                        MaterialTheme.colorScheme,
                        TokenSet.Palette.Colors.themeColor(),
                        TopAppBarSmallTokens.OnScrollContainerElevation,
                    ),
                actionIconContentColor = TokenSet.Palette.Colors.themeColor(),
            ),
        height = flivCarouselHeight.value,
        scrollBehavior = behavior,
    )
}
