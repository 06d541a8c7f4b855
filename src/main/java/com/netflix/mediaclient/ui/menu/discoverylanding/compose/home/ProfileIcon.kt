/*
 * Draws a clickable profile chip with three parts: the avatar with an optional online-visibility
 * dot, the display name with a chevron, and an optional handle line beneath. Three StateFlows are
 * collected. When no profile name is available, the name falls back to a guest or member string.
 * The same name and handle build one accessibility description that is set on the whole chip, so
 * the inner image and icon carry none. A separate lambda supplies a centered placeholder icon for
 * image errors.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTextStyle
import com.netflix.hawkins.consumer.tokens.colors.resolveColor
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.layout.BoxScope
import com.netflix.hawkins.consumer.tokens.HawkinsTokens

// Centered placeholder icon drawn in place of the profile image on error.
internal val profileIconFailure: @Composable BoxScope.(Throwable) -> Unit = { _ ->
    Icon(
        HawkinsIcon.ProfilePlaceholder,
        "",
        Modifier.align(Alignment.Center),
        color = HawkinsTokens.Color.IconForeground,
    )
}

/**
 * This tag is applied to the outer clickable Box, which is separate from the "ProfileIcon" tag on
 * the inner Row; being a public const, it can be referenced by tests.
 */
const val TEST_TAG_PROFILE_ICON = "Test Tag ProfileIcon"

/**
 * A tappable profile icon.
 *
 * Displays the current profile's avatar image (left) and profile name + chevron (right).
 * Guest/Member distinction is handled internally via [userTypeFlow].
 */
@Composable
fun ProfileIcon(
    userProfileFlow: StateFlow<UserProfile?>,
    userTypeFlow: StateFlow<UserType?>,
    visibilityFlow: StateFlow<OnlineVisibilitySettingWrapper?>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle starts from each StateFlow's current value, so the first frame
    // already has a profile, type and visibility, any of which may be null.
    val userProfile by userProfileFlow.collectAsStateWithLifecycle()
    val userType by userTypeFlow.collectAsStateWithLifecycle()
    // If the profile or its name is null, a GUEST user type gives the guest name string, and any
    // other type, including null, gives the member fallback string. A loaded name is shown
    // whatever the user type is.
    val displayName = userProfile?.profileName
        ?: stringResource(
            if (userType == UserType.GUEST) R.string.guest_mode_guest_name
            else R.string.guest_mode_member_profile_name_fallback
        )

    // A null visibility means no status dot is drawn.
    val visibility by visibilityFlow.collectAsStateWithLifecycle()
    val context: Context = LocalContext.current
    // The label is rebuilt only when the handle, name or context changes. Only null is tested
    // here, so a blank handle still uses the with-handle formatter, while the visible handle line
    // below skips blank handles.
    val accessibilityLabel = remember(userProfile?.fullHandle, displayName, context) {
        userProfile?.fullHandle
            ?.let { handle ->
                context.getString(
                    R.string.accessibility_select_profile_with_handle_formatter,
                    displayName,
                    handle,
                )
            }
            ?: context.getString(R.string.accessibility_select_profile_formatter, displayName)
    }
    // Remembering the lambda keeps the same instance while the label is unchanged, so the
    // semantics modifier gets an equal argument across recompositions.
    val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember(accessibilityLabel) {
        { contentDescription = accessibilityLabel }
    }
    // The wrapper lambda is recreated only when a different onClick is passed.
    val onClickAction = remember(onClick) { { onClick() } }

    // The caller's modifier is applied first. Semantics and the click are set on this outer Box,
    // so the whole chip is one touch target with one description.
    Box(
        modifier = modifier
            .semantics(properties = semanticsProperties)
            .clickable(onClick = onClickAction)
            .withTestTag(TEST_TAG_PROFILE_ICON),
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .withTestTag("ProfileIcon"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 40 dp box holds a 36 dp avatar at its bottom-start corner. This leaves 4 dp at
            // the top and end, where the 12 dp dot at TopEnd overlaps the avatar's corner.
            Box(modifier = Modifier.size(40.dp)) {
                // contentDescription is null because the chip's semantics label already names the
                // profile. The empty loading slot draws nothing while the image loads, and the URL
                // is null when there is no profile.
                RemoteImage(
                    url = userProfile?.avatarUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .align(Alignment.BottomStart)
                        .withTestTag("ProfileIcon_profile_image"),
                    loading = { },
                    contentScale = ContentScale.Crop,
                )
                // Online visibility indicator in the avatar's top end corner
                visibility?.let {
                    // The background and border use the same 50 percent rounded shape, which draws
                    // a 12 dp circle with a 2 dp black ring. The fill color token and the test tag
                    // both come from the visibility wrapper.
                    Box(
                        modifier = Modifier
                            .background(resolveColor(it.colorToken), RoundedCornerShape(50))
                            .border(2.dp, Color.Black, RoundedCornerShape(50))
                            .align(Alignment.TopEnd)
                            .size(12.dp)
                            .withTestTag(it.testTag)
                    )
                }
            }
            // BoxWithConstraints exposes the incoming maxHeight; the column's minimum height is
            // half of it, so a 56 dp limit gives at least 28 dp.
            BoxWithConstraints {
                Column(
                    modifier = Modifier
                        .defaultMinSize(minHeight = maxHeight * 0.5f)
                        .padding(start = 8.dp)
                        .padding(vertical = 4.dp),
                ) {
                    // The name wraps to at most two lines with an ellipsis at a 15 sp line height,
                    // and the chevron is centered vertically beside it.
                    Row {
                        HawkinsText(
                            text = displayName,
                            modifier = Modifier.withTestTag("ProfileIcon_profile_name"),
                            color = HawkinsTextStyle.MySection.Title,
                            typography = HawkinsTextStyle.Label.Primary,
                            lineHeight = 15.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 2,
                        )

                        // The chevron is decorative, so it has no content description.
                        Icon(
                            icon = HawkinsIcon.Chevron,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .align(Alignment.CenterVertically)
                                .withTestTag("ProfileIcon_chevron"),
                            size = HawkinsIconSize.Small,
                            color = HawkinsTextStyle.MySection.IconTint,
                        )
                    }
                    // The handle line is drawn only when the profile has a non-null, non-blank
                    // handle, and it is cut to one line with an ellipsis.
                    userProfile?.fullHandle?.let { handle ->
                        if (handle.isNotBlank()) {
                            HawkinsText(
                                text = handle,
                                modifier = Modifier.withTestTag("ProfileIcon_handle_name"),
                                color = HawkinsTextStyle.MySection.Subtitle,
                                typography = HawkinsTextStyle.Label.Secondary,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = true,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
    }
}
