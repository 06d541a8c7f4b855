/*
 * Shows a choice between keeping the guest's progress or the member profile's progress, as two
 * bordered, clickable cards. TransferGuestToProfile checks the available width and shows either a
 * side-by-side row or a stacked column. Both layouts fill in fallback names, pass the same data to
 * PlayerAvatarGroupWithBox, and send the tap to the UiEventHandler as OnUsingGuestProgress or
 * OnUsingProfileProgress. The guest card always shows progress, while the member card shows it
 * only when memberProfileHasProgress is true.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.PlayerAvatarGroup
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R

/**
 * Test tag on the guest card in both layouts, so a UI test finds the same node whichever layout is
 * chosen.
 */
internal const val TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST = "test_tag_account_transfer_keep_guest"

/**
 * Test tag on the member card in both layouts.
 */
internal const val TEST_TAG_ACCOUNT_TRANSFER_KEEP_MEMBER = "test_tag_account_transfer_keep_member"

@Composable
fun TransferGuestToProfile(
    data: TransferInfoData,
    uiHandler: UiEventHandler,
    modifier: Modifier = Modifier,
) {
    // overWidthThreshold is evaluated inside this box's scope, and whichever layout it picks is
    // centred in the box.
    BoxWithConstraints(
        modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Wide layouts show both choices side by side
        if (overWidthThreshold()) {
            GuestToProfileRow(
                data = data,
                uiHandler = uiHandler,
            )
        } else {
            GuestToProfileColumn(
                data = data,
                uiHandler = uiHandler,
            )
        }
    }
}

@Composable
private fun GuestToProfileColumn(
    data: TransferInfoData,
    uiHandler: UiEventHandler,
    modifier: Modifier = Modifier,
) {
    // A null, empty or whitespace-only guest name falls back to a localized default, so a name of
    // "  " shows the guest_mode_guest_name string.
    val guestName = data.guestData.guestProfileName.takeIf { !it.isNullOrBlank() }
        ?: stringResource(R.string.guest_mode_guest_name)
    val memberProfileName = data.memberData.memberProfileName.takeIf { !it.isNullOrBlank() }
        ?: stringResource(R.string.guest_mode_member_profile_name_fallback)
    // Sizing the column to its children's largest intrinsic width lets each card's fillMaxWidth
    // give both cards one shared width rather than the full parent width.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The guest card passes true for progress unconditionally, unlike the member card below.
        PlayerAvatarGroupWithBox(
            avatarUrl = data.guestData.guestAvatarUrl,
            playerName = guestName,
            memberHasProgress = true,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    uiHandler.onUiEvent(AccountTransferUiEvent.OnUsingGuestProgress)
                }
                .testTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST)
        )
        // Fixed 12dp gap between the stacked cards.
        Spacer(modifier = Modifier.height(12.dp))
        PlayerAvatarGroupWithBox(
            avatarUrl = data.memberData.memberProfileAvatarUrl,
            playerName = memberProfileName,
            memberHasProgress = data.memberData.memberProfileHasProgress,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    uiHandler.onUiEvent(AccountTransferUiEvent.OnUsingProfileProgress)
                }
                .testTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_MEMBER)
        )
    }
}

@Composable
private fun GuestToProfileRow(
    data: TransferInfoData,
    uiHandler: UiEventHandler,
    modifier: Modifier = Modifier,
) {
    val guestName = data.guestData.guestProfileName.takeIf { !it.isNullOrBlank() }
        ?: stringResource(R.string.guest_mode_guest_name)
    val memberProfileName = data.memberData.memberProfileName.takeIf { !it.isNullOrBlank() }
        ?: stringResource(R.string.guest_mode_member_profile_name_fallback)
    // Sizing the row to its children's largest intrinsic height lets each card's fillMaxHeight
    // stretch both to the taller card, so the cards line up when one name takes more lines.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        PlayerAvatarGroupWithBox(
            avatarUrl = data.guestData.guestAvatarUrl,
            playerName = guestName,
            memberHasProgress = true,
            modifier = Modifier
                .fillMaxHeight()
                .clickable {
                    uiHandler.onUiEvent(AccountTransferUiEvent.OnUsingGuestProgress)
                }
                .testTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_GUEST)
        )
        // Horizontal 12dp gap, matching the vertical gap in the column layout.
        Spacer(modifier = Modifier.width(12.dp))
        PlayerAvatarGroupWithBox(
            avatarUrl = data.memberData.memberProfileAvatarUrl,
            playerName = memberProfileName,
            memberHasProgress = data.memberData.memberProfileHasProgress,
            modifier = Modifier
                .fillMaxHeight()
                .clickable {
                    uiHandler.onUiEvent(AccountTransferUiEvent.OnUsingProfileProgress)
                }
                .testTag(TEST_TAG_ACCOUNT_TRANSFER_KEEP_MEMBER)
        )
    }
}

/**
 * Wraps PlayerAvatarGroup in a card with a 272dp width, 4dp rounded corners, themed background and
 * border, and 16dp inner padding. The caller's modifier comes first in the chain, ahead of the
 * fixed width.
 */
@Composable
internal fun PlayerAvatarGroupWithBox(
    avatarUrl: String?,
    playerName: String,
    memberHasProgress: Boolean,
    modifier: Modifier = Modifier,
) {
    // Clipping before the background keeps the fill inside the rounded corners, and putting
    // padding last insets only the content, not the border.
    Box(
        modifier = modifier
            .width(272.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(resolveColor(Token.Color.Background))
            .border(1.dp, resolveColor(Token.Color.Border), RoundedCornerShape(4.dp))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The avatar group sits at the top and is centred horizontally inside the card.
        PlayerAvatarGroup(
            imageUrl = avatarUrl,
            name = playerName,
            memberHasProgress = memberHasProgress,
            modifier = Modifier
                .align(Alignment.TopCenter),
        )
    }
}
