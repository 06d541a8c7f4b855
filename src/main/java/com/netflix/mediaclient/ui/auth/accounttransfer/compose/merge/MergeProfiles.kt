/*
 * Shows the guest profile, a right arrow and the member profile in one centered row, as the
 * guest's data moving to the member. Each name falls back to a string resource when it is missing
 * or blank, and each avatar group gets the same width cap.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.merge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.PlayerAvatarGroup
import com.netflix.mediaclient.ui.auth.accounttransfer.model.GuestData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MemberData
import com.netflix.nfgsdk.R

import androidx.compose.ui.res.stringResource

@Composable
internal fun MergeProfiles(
    guestData: GuestData,
    memberData: MemberData,
    modifier: Modifier = Modifier,
) {
    // takeIf turns a blank name into null so the Elvis fallback applies. Null, "" or "  " all show
    // the guest name resource, while "Sam" is kept.
    val guestProfileName = guestData.guestProfileName?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.guest_mode_guest_name)
    // This uses the same blank-to-fallback rule as the guest name, with the member fallback
    // resource.
    val memberProfileName = memberData.memberProfileName?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.guest_mode_member_profile_name_fallback)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
    ) {
        // Each avatar group is capped at 140dp wide, so a long name cannot push the arrow or the
        // other avatar out of the row.
        PlayerAvatarGroup(
            imageUrl = guestData.guestAvatarUrl,
            name = guestProfileName,
            null,
            modifier = Modifier
                .widthIn(max = 140.dp),
        )

        // The null contentDescription makes the arrow decorative for accessibility services. Its
        // 14dp padding on every side spaces it from both avatars.
        Icon(
            icon = HawkinsIcon.UNIFIED_ARROW_RIGHT,
            contentDescription = null,
            modifier = Modifier
                .padding(14.dp),
            size = HawkinsIconSize.Large,
            color = HawkinsTokens.Colors.Primary,
        )

        // The member side mirrors the guest side with the same 140dp cap, so the row stays
        // symmetric around the arrow.
        PlayerAvatarGroup(
            imageUrl = memberData.memberProfileAvatarUrl,
            name = memberProfileName,
            null,
            modifier = Modifier
                .widthIn(max = 140.dp),
        )
    }
}
