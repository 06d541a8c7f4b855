/*
 * Builds the social menu screen from a MenuSettingsViewModel. SocialMenuScreen collects the
 * model's flows and LiveData into Compose state and turns the user type into two guest flags. It
 * passes everything to SocialMenuContent, which lays out a brand header, then either a loading
 * screen or the profile section, an offline hint on top, and an optional profile settings sheet.
 * Menu clicks are sent to the model's UiEventHandler as MenuUiEvent values. Only the sheet's open
 * state is held locally.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.distinctUntilChanged
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.imageloader.RemoteImage as Image
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.AnimatedOfflineHint
import com.netflix.mediaclient.ui.common.compose.BackToGameButton
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.ui.common.compose.width_narrowed_content
import com.netflix.mediaclient.ui.common.compose.LoadingScreen
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Renders only from its parameters plus the local showSheet flag. The header is always shown; the
 * loading flag decides between LoadingScreen and the profile section.
 */
@Composable
private fun SocialMenuContent(
    profile: UserProfile?,
    wrapper: OnlineVisibilitySettingWrapper?,
    invitesCount: Int,
    availableFriendsCount: Int,
    achievements: AchievementCount?,
    game: MenuAboutGame?,
    handler: UiEventHandler,
    loading: Boolean,
    hasNetwork: Boolean,
    gamesLogo: String,
    isGuest: Boolean,
    isRegisteredGuest: Boolean,
    flags: SocialFeatureFlags,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the sheet open across configuration changes. It is set to true only
    // by a profile card click and back to false only by the sheet's onDismiss.
    var showSheet by rememberSaveable {
        mutableStateOf(false)
    }
    // Box children are stacked, so the offline hint and the sheet, composed after the column, draw
    // over it.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // When true, the profile column is capped at width_narrowed_content. The offline hint
        // receives the negated value.
        val isOverWidthThreshold = overWidthThreshold()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top
        ) {
            BrandHeader(
                gamesLogo = gamesLogo,
                handler = handler,
                modifier = Modifier.fillMaxWidth(),
            )
            // While loading, the whole profile section is replaced, so no counts or profile card
            // are shown.
            if (loading) {
                LoadingScreen()
            } else {
                Spacer(Modifier.size(10.dp))
                // wrapContentSize plus CenterHorizontally centres the possibly width-capped column
                // under the full-width header.
                Column(
                    modifier = (if (isOverWidthThreshold) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                ) {
                    // Social details are hidden while offline
                    ProfileSection(
                        handler = handler,
                        profile = profile,
                        wrapper = if (hasNetwork) wrapper else null,
                        invitesCount = if (hasNetwork) invitesCount else 0,
                        availableFriendsCount = if (hasNetwork) availableFriendsCount else 0,
                        achievements = achievements,
                        flags = flags,
                        onProfileClick = { showSheet = true },
                    )
                }
            }
        }
        // Shown only while there is no network. Status bar padding keeps the hint clear of the
        // status bar even though it is drawn outside the inset-padded column.
        AnimatedOfflineHint(
            !hasNetwork,
            stringResource(R.string.social_offline_screen_body),
            !isOverWidthThreshold,
            contentPadding = WindowInsets.statusBars.asPaddingValues()
        )
        // The sheet is composed only while showSheet is true, so its internal state is dropped
        // when it is dismissed. The presence and friends flags are passed positionally in that
        // order.
        if (showSheet) {
            ProfileSettingsSheet(
                profile = profile,
                game = game,
                handler = handler,
                onDismiss = { showSheet = false },
                flags.presence.enabled,
                flags.friends.enabled,
                isGuest = isGuest,
                isRegisteredGuest = isRegisteredGuest,
                modifier = (if (overWidthThreshold()) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                    .fillMaxWidth()
                    .systemBarsPadding(),
            )
        }
    }
}

/**
 * Applied to the screen modifier in SocialMenuScreen so that tests can find the root.
 */
const val TEST_TAG_MENU_2_SCREEN = "test_tag_menu_2_screen"

/**
 * Each collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
 * resumes with the latest value.
 */
@Composable
fun SocialMenuScreen(
    model: MenuSettingsViewModel,
    modifier: Modifier = Modifier,
) {
    val hasNetwork by model.hasNetwork.collectAsStateWithLifecycle()
    val featureFlags by model.socialFeatureFlagsState.collectAsStateWithLifecycle()
    val loading by model.isLoading.collectAsStateWithLifecycle()
    val profile by model.currentProfileState.collectAsStateWithLifecycle()
    // Keying remember on the LiveData instance builds the distinctUntilChanged wrapper once,
    // instead of on every recomposition, which would re-observe it. Equal consecutive counts are
    // filtered out. The value is null until the first emission, and in that case the achievements
    // row is hidden.
    val achievements by remember(model.achievementCount) { model.achievementCount.distinctUntilChanged() }.observeAsState()
    val invitesCount by model.invitesCount.collectAsStateWithLifecycle()
    val onlineVisibilitySettingWrapper by model.onlineVisibilitySettingState.collectAsStateWithLifecycle()
    val availableFriendsCount by model.availableFriendsCount.collectAsStateWithLifecycle()
    // Null until the LiveData has a value. The sheet receives it as is.
    val aboutGame by model.aboutGame.observeAsState()
    val gamesLogo by model.gamesLogo.collectAsStateWithLifecycle()
    // Any user type other than GUEST or REGISTERED_GUEST yields false for both flags.
    val userType by model.userType.collectAsStateWithLifecycle()
    SocialMenuContent(
        profile = profile,
        wrapper = onlineVisibilitySettingWrapper,
        invitesCount = invitesCount,
        availableFriendsCount = availableFriendsCount,
        achievements = achievements,
        game = aboutGame,
        handler = model.uiEventHandler,
        loading = loading,
        hasNetwork = hasNetwork,
        gamesLogo = gamesLogo,
        isGuest = userType == UserType.GUEST,
        isRegisteredGuest = userType == UserType.REGISTERED_GUEST,
        flags = featureFlags,
        modifier = modifier.withTestTag(TEST_TAG_MENU_2_SCREEN),
    )
}

/**
 * Needs ColumnScope for the trailing weight spacer. Offline zeroing of counts and the null wrapper
 * are applied by the caller, not here.
 */
@Composable
private fun ColumnScope.ProfileSection(
    handler: UiEventHandler,
    profile: UserProfile?,
    wrapper: OnlineVisibilitySettingWrapper?,
    invitesCount: Int,
    availableFriendsCount: Int,
    achievements: AchievementCount?,
    flags: SocialFeatureFlags,
    onProfileClick: () -> Unit,
) {
    // The click handler only opens the settings sheet through onProfileClick; no UiEvent is sent.
    ProfileCard(
        profile = profile,
        onlineVisibilitySetting = wrapper,
        modifier = Modifier.padding(horizontal = 12.dp).clickable(onClick = onProfileClick),
    )
    Spacer(Modifier.size(24.dp))
    // The friends row animates in and out as the flag changes, instead of appearing and
    // disappearing at once.
    AnimatedVisibility(visible = flags.friends.enabled) {
        MenuItemFriends(
            requestCount = invitesCount,
            friendCount = availableFriendsCount,
            modifier = Modifier.padding(horizontal = 12.dp).heightIn(min = 56.dp)
                .clickable {
                    // Friends navigation is left to whoever handles the event.
                    handler.onUiEvent(MenuUiEvent.MenuItemFriendsClicked)
                },
        )
    }
    // Unlike the friends data, achievements are not hidden when offline; only a null count hides
    // the row.
    if (achievements != null) {
        MenuItemAchievements(
            achievements = achievements,
            modifier = Modifier.padding(horizontal = 12.dp).padding(top = 8.dp)
                .heightIn(min = 56.dp)
                .clickable {
                    handler.onUiEvent(MenuUiEvent.MenuItemAchievementsClicked)
                },
        )
    }
    // Claims the column's leftover height after the rows.
    Spacer(Modifier.weight(1f))
}

/**
 * The logo and the back button share one Box, so the button sits over the logo row at the top end
 * instead of taking its own line.
 */
@Composable
private fun BrandHeader(gamesLogo: String, handler: UiEventHandler, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // FillHeight scales the logo to the 28dp height and lets its width follow the aspect
        // ratio.
        Image(
            url = gamesLogo,
            contentDescription = stringResource(R.string.netflix_games_brand_logo_a11y),
            modifier = Modifier
                .padding(14.dp)
                .height(28.dp)
                .align(Alignment.TopCenter),
            contentScale = ContentScale.FillHeight
        )
        // The event handler is passed through so that the button can report its click.
        BackToGameButton(
            handler,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 4.dp, end = 12.dp),
        )
    }
}
