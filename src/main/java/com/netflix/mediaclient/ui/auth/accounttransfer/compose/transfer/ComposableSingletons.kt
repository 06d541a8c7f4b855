/*
 * Holds three composable lambdas that take a Theme and render transfer UI with fixed sample
 * values. The first builds a full TransferGuestToProfile block from hard-coded guest and member
 * data. The other two render PlayerAvatarGroupWithBox with the same placeholder strings.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer

import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.auth.accounttransfer.model.GuestData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MemberData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.mediaclient.ui.common.compose.EmptyUiEventHandler

// Sample content for the guest-to-profile transfer composables.
object ComposableSingletons {
    /**
     * The member has memberProfileHasProgress set to true. In GuestToProfileContent, that flag
     * would pick the regular transfer title and description over the new-progress variants.
     */
    val lambda1: @Composable (Theme) -> Unit = { theme ->
        TransferGuestToProfile(
            data = TransferInfoData(
                GuestData(
                    "guestPlayerId",
                    "Guest Name",
                    "https://samplelib.com/lib/preview/png/sample-red-400x300.png"
                ),
                memberData = MemberData(
                    memberProfileName = "Profile name Profile name Profile name Profile name ",
                    memberProfileAvatarUrl = "https://samplelib.com/lib/preview/png/sample-clouds2-400x300.png",
                    memberProfileHasProgress = true
                ),
                transferType = TransferType.GUEST_TO_MEMBER
            ),
            uiHandler = EmptyUiEventHandler()
        )
    }

    /**
     * Uses the same placeholder URL and name as lambda3, so the two differ only in the trailing
     * boolean, which is true here.
     */
    val lambda2: @Composable (Theme) -> Unit = { theme ->
        PlayerAvatarGroupWithBox(
            "avatarUrl",
            "profileName",
            true
        )
    }

    /**
     * Passes false as the trailing boolean, so together with lambda2 both values of that argument
     * are rendered.
     */
    val lambda3: @Composable (Theme) -> Unit = {
        PlayerAvatarGroupWithBox(
            "avatarUrl",
            "profileName",
            false
        )
    }
}
