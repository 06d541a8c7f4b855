/*
 * Draws a Material 3 top app bar for the landscape discovery screen. It has no title, a profile
 * icon in the navigation slot, and a remote brand logo as its only action. Only the logo URL flow
 * is collected here. The profile, user type and visibility flows are handed unchanged to
 * ProfileIcon. Both container colors use the same token, so the bar keeps one color when scrolled,
 * while scrollBehavior still drives its collapse.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.tokenColor
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/**
 * The opt-in is required because TopAppBar and TopAppBarScrollBehavior are marked experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoveryToolbarLandscape(
    currentProfileState: StateFlow<UserProfile?>,
    userType: StateFlow<UserType?>,
    brandLogoTitle: StateFlow<String>,
    scrollBehavior: TopAppBarScrollBehavior,
    visibilitySettingState: StateFlow<OnlineVisibilitySettingWrapper?>,
    onProfileClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The value is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below STARTED. The string is used as the logo's image URL, not as visible text.
    val currentBrandLogoTitle by brandLogoTitle.collectAsStateWithLifecycle()
    val paddedModifier = modifier.padding(horizontal = 0.dp)
        // The empty title leaves only the profile icon at the start and the logo at the end. The
        // test tags let UI tests find each element.
        TopAppBar(
            title = {},
            modifier = paddedModifier,
            navigationIcon = {
                ProfileIcon(
                    userProfileFlow = currentProfileState,
                    userTypeFlow = userType,
                    visibilityFlow = visibilitySettingState,
                    onClick = { onProfileClicked() },
                    modifier = Modifier.withTestTag("DiscoveryToolbarLandscape_profile_button")
                )
            },
            actions = {
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Box fills the bar's height and aligns to TopStart, but align(CenterEnd)
                    // overrides that for this image. The 70 by 30 dp logo therefore sits
                    // vertically centered at the end, with 8 dp on each side. ContentScale.Fit
                    // keeps the whole logo visible inside that box.
                    RemoteImage(
                        url = currentBrandLogoTitle,
                        contentDescription = stringResource(R.string.netflix_games_brand_logo_a11y),
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .align(Alignment.CenterEnd)
                            .size(width = 70.dp, height = 30.dp)
                            .withTestTag("DiscoveryToolbarLandscape_games_logo"),
                        contentScale = ContentScale.Fit
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = tokenColor(Token.Color.ToolbarBackground),
                scrolledContainerColor = tokenColor(Token.Color.ToolbarBackground),
            ),
            scrollBehavior = scrollBehavior,
        )
}
