/*
 * Gives Compose previews five PreviewParams variants to render. Compared with the defaults, each
 * variant changes at most one field: all defaults, a member without progress, a MERGE transfer, a
 * confirmation dialog mid-transfer, and an error state.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType

class PreviewParameterWrapperProvider : PreviewParameterProvider<PreviewParams> {
    override val values: Sequence<PreviewParams> = sequenceOf(
        PreviewParams(),
        PreviewParams(
            memberHasProgress = false
        ),
        PreviewParams(
            transferType = TransferType.MERGE
        ),
        PreviewParams(
            confirmationDialogState = ConfirmationDialogState(
                guestPlayerId = "guestPlayerId",
                guestProfileName = "Guest Name",
                memberProfileName = "Profile Name",
                userChoseKeepGuest = true,
                isTransferring = true,
                memberProfileHasProgress = false,
                hasTransferredGuestData = false,
            ),
        ),
        PreviewParams(
            showError = ShowError(
                true,
                -4
            )
        )
    )
}
