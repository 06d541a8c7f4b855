/*
 * Shows one profile as a centered vertical stack. The stack holds the avatar image, the name on a
 * single line, and an optional hint about saved progress. The nullable memberHasProgress works as
 * three states: null hides the hint, true shows the wording for an existing profile with progress,
 * and false shows the wording for a member starting new progress.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.common.compose.PlayerAvatar
import com.netflix.mediaclient.ui.common.compose.PlayerAvatarSize
import com.netflix.nfgsdk.R

@Composable
fun PlayerAvatarGroup(
    imageUrl: String?,
    name: String,
    memberHasProgress: Boolean?,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Max makes the column as wide as its widest child at full intrinsic width, so
    // the avatar, the name and the hint center against the same width.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null imageUrl is passed on as an empty string, so PlayerAvatar always receives a
        // non-null value; the 64dp size and 4dp corner clip are applied here, outside the
        // component.
        PlayerAvatar(
            imageUrl.orEmpty(),
            name,
            Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(4.dp)),
            PlayerAvatarSize.Big
        )
        Spacer(modifier = Modifier.size(4.dp))
        HawkinsText(
            text = name,
            color = Token.Color.Primary,
            typography = Token.Typography.Title,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
        // Progress hint is only shown when it is known whether the member already has progress
        if (memberHasProgress != null) {
            // Both string resources take the profile name as their format argument, so the hint
            // always names the same profile as the title above it.
            HawkinsText(
                text = if (memberHasProgress) stringResource(
                        R.string.guest_mode_transfer_use_profile_name_progress,
                        name
                    ) else stringResource(
                        R.string.guest_mode_transfer_use_profile_name_member_new_progress,
                        name
                    ),
                typography = Token.Typography.Body,
                textAlign = TextAlign.Center,
            )
        }
    }
}
