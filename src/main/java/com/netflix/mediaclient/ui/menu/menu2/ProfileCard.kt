/*
 * Renders a profile summary card as a Compose row: an avatar, a column with the name, an optional
 * handle and an online-visibility indicator, and a trailing chevron. ProfileCard is the public
 * entry point. It hands the nullable profile to ProfileNameText and the visibility setting to
 * OnlineVisibilityIndicator, and each of those handles its own null case. The row carries one
 * accessibility description built from the name and handle, while the image and chevron carry
 * none. The indicator keeps first-line text metrics in remembered state so its dot can be placed
 * again after each text layout.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.colors.resolveColor
import com.netflix.imageloader.RemoteImage as AsyncImage
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.Circle
import com.netflix.mediaclient.ui.common.compose.HandleWithIcon
import com.netflix.mediaclient.ui.common.compose.Ring
import com.netflix.mediaclient.util.dpToPx
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields as NfgsdkError

/**
 * UI tests use these tags to find the card, the name text and each of the two indicator variants.
 */
const val TEST_TAG_MENU_2_SCREEN_PROFILE_CARD = "test_tag_menu_2_screen_profile_card"
const val TEST_TAG_SOCIAL_MENU_SCREEN_PROFILE_NAME = "test_tag_menu_2_screen_profile_name"
const val TEST_TAG_ONLY_YOU_INDICATOR = "test_tag_menu_2_screen_only_you_indicator"
const val TEST_TAG_ONLY_FRIENDS_INDICATOR = "test_tag_menu_2_screen_only_friends_indicator"

/**
 * Both data parameters may be null, so the card can be composed before a profile or visibility
 * setting exists. Its name, handle and indicator parts then drop out.
 */
@Composable
fun ProfileCard(
    profile: UserProfile? = null,
    onlineVisibilitySetting: OnlineVisibilitySettingWrapper? = null,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember is keyed on the name and handle, so the description is rebuilt when either changes
    // and a different profile passed in later changes what is announced.
    val profileCardContentDescription = remember(context, profile?.profileName, profile?.fullHandle) {
        // The let receiver is not used; the result is the if-expression. A null profile falls to
        // the single-argument formatter with a null name.
        profile.let {
            // The handle formatter is chosen only when both the profile and its fullHandle are
            // present. Otherwise the name-only formatter is used.
            if (profile != null && profile.fullHandle != null) {
                context.getString(
                    R.string.accessibility_select_profile_with_handle_formatter,
                    profile.profileName,
                    profile.fullHandle
                )
            } else {
                context.getString(
                    R.string.accessibility_select_profile_formatter,
                    profile?.profileName
                )
            }
        }
    }
    // Clip comes before background so the fill gets the 8dp rounded corners. Padding comes after
    // background so the 10dp inset stays inside the coloured area.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .withTestTag(TEST_TAG_MENU_2_SCREEN_PROFILE_CARD)
            .background(resolveColor(Tokens.Colors.CardBackground))
            .padding(10.dp)
            .semantics(mergeDescendants = false) {
                contentDescription = profileCardContentDescription
            },
    ) {
        // The avatar is a fixed 70dp square, cropped to fill. The empty loading slot draws nothing
        // until the image arrives.
        AsyncImage(
            url = profile?.avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(70.dp)
                .aspectRatio(1f)
                .clip(shape = RoundedCornerShape(4.dp))
                .align(Alignment.CenterVertically),
            loading = {},
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this column all width left over after the avatar and chevron, which
        // keeps the chevron at the end. animateContentSize animates height changes as the handle
        // or indicator appears or disappears.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .animateContentSize()
                .padding(horizontal = 14.dp)
        ) {
            ProfileNameText(profile = profile)
            val fullHandle = profile?.fullHandle
            if (fullHandle != null) {
                HandleWithIcon(fullHandle)
            }
            // Always composed; the indicator decides for itself whether to show anything based on
            // the setting.
            OnlineVisibilityIndicator(onlineVisibilitySetting = onlineVisibilitySetting)
        }
        // The chevron is decorative, so it has a null description and the row's merged description
        // speaks for the card.
        Icon(
            icon = HawkinsIcon.ChevronRight,
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.CenterVertically),
            size = HawkinsIconSize.Small,
            color = Tokens.Colors.IconSecondary
        )
    }
}

/**
 * The indicator is visible whenever the setting is non-null, scaling between 75% and full size
 * with a fade. A non-null setting that is neither OnlyYou nor OnlyFriends is visible but draws
 * nothing.
 */
@Composable
private fun OnlineVisibilityIndicator(onlineVisibilitySetting: OnlineVisibilitySettingWrapper?) {
    AnimatedVisibility(
        visible = onlineVisibilitySetting != null,
        enter = scaleIn(initialScale = 0.75f) + fadeIn(),
        exit = scaleOut(targetScale = 0.75f) + fadeOut()
    ) {
        // OnlyYou is matched by equality. OnlyFriends is matched by type because it carries a
        // status value.
        if (onlineVisibilitySetting == OnlineVisibilitySettingWrapper.OnlyYou) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Circle and Ring share the same 10dp box, so the 2dp ring is drawn over the
                // filled circle's edge.
                Box {
                    Circle(
                        resolveColor(Tokens.Colors.OfflineIndicatorFill),
                        modifier = Modifier
                            .size(10.dp)
                            .align(Alignment.Center)
                            .withTestTag(TEST_TAG_ONLY_YOU_INDICATOR)
                    )
                    Ring(
                        resolveColor(Tokens.Colors.OfflineIndicatorRing),
                        width = 2.dp,
                        modifier = Modifier.size(10.dp)
                    )
                }
                Spacer(Modifier.size(4.dp))
                Text(
                    text = stringResource(R.string.social_profile_card_appearing_offline),
                    style = Tokens.Typography.Caption,
                    color = Tokens.Colors.MutedText,
                    maxLines = 1
                )
            }
        } else if (onlineVisibilitySetting is OnlineVisibilitySettingWrapper.OnlyFriends) {
            val circleSize = 10.dp
            val circleSpaceSize = 4.dp
            val status = onlineVisibilitySetting.value
            // With no status, the plain playing text is shown; otherwise the status is formatted
            // into the string.
            val text = if (status == null) {
                stringResource(R.string.social_profile_card_playing)
            } else {
                stringResource(R.string.social_profile_card_playing_status, status)
            }
            // These values start at 0 and are written in onTextLayout. Because they are state,
            // each write recomposes the block, so the dot is positioned from real text metrics
            // after the first layout pass.
            var lineTopY by remember { mutableStateOf(0f) }
            var lineBottomY by remember { mutableStateOf(0f) }
            var lineStart by remember { mutableStateOf(0) }
            val layoutDirection = LocalLayoutDirection.current
            // Start padding of 10dp + 4dp = 14dp reserves room for the dot before the text. This
            // padding mirrors in RTL.
            Box(modifier = Modifier.padding(start = circleSize + circleSpaceSize)) {
                val circleSizePx = circleSize.value.dpToPx()
                Text(
                    text = text,
                    style = Tokens.Typography.Caption,
                    color = Tokens.Colors.StatusText,
                    maxLines = 2,
                    onTextLayout = {
                        lineTopY = it.getLineTop(0)
                        lineBottomY = it.getLineBottom(0)
                        lineStart = it.getLineStart(0)
                    }
                )
                // Moves the dot into the start padding, relative to the first text line
                val xOffset = lineStart - circleSizePx - circleSpaceSize.value.dpToPx()
                // For example, with lineStart 0 the dot is shifted back by the circle size plus
                // the 4dp gap. In RTL the offset is negated so the dot stays on the start side. If
                // the first line is 40px tall and the circle is 20px, top = -((40 - 0) / 2 - 20 /
                // 2) = -10.
                Circle(
                    resolveColor(Tokens.Colors.OnlineIndicator),
                    modifier = Modifier
                        .size(circleSize)
                        .withTestTag(TEST_TAG_ONLY_FRIENDS_INDICATOR),
                    left = if (layoutDirection == LayoutDirection.Rtl) -xOffset else xOffset,
                    top = -((lineBottomY - lineTopY) / 2 - circleSizePx / 2)
                )
            }
        }
    }
}

/**
 * Nothing is emitted when the profile or its name is null, so the column then starts with the
 * handle or the indicator.
 */
@Composable
private fun ProfileNameText(profile: UserProfile?) {
    profile?.profileName?.let {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A single line with an ellipsis keeps long names from pushing the indicator down. The
            // 15sp value overrides the Title style's font size.
            Text(
                text = it,
                style = Tokens.Typography.Title,
                color = Tokens.Colors.PrimaryText,
                fontSize = 15.sp,
                maxLines = 1,
                softWrap = true,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.withTestTag(TEST_TAG_SOCIAL_MENU_SCREEN_PROFILE_NAME)
            )
        }
    }
}

/**
 * Each call returns a new UserProfileImpl built from constant strings and nulls. Its
 * PublicIdentity wraps an Identity holding "fullHandle".
 */
fun getMockUserProfile() = UserProfileImpl(
    NfgsdkError(
        "tristique",
        "convallis",
        "name",
        null,
        null,
        null,
        null,
        null,
        NfgsdkError.PublicIdentity(NfgsdkError.Identity("fullHandle")),
        null,
        null
    )
)
