package com.netflix.mediaclient.ui.auth.accounttransfer.model

/**
 * The open transfer confirmation: who is transferred to whom, which progress is kept, and whether
 * the transfer runs or is done. The dialog reads the same values under its own names.
 */
data class ConfirmationDialogState(
    val guestPlayerId: String,
    val guestProfileName: String?,
    val memberProfileName: String?,
    val memberProfileHasProgress: Boolean,
    val userChoseKeepGuest: Boolean,
    val isTransferring: Boolean,
    val hasTransferredGuestData: Boolean,
) {
    val guestName: String? get() = guestProfileName
    val memberHasProgress: Boolean get() = memberProfileHasProgress
    val isInProgress: Boolean get() = isTransferring
    val isConfirmed: Boolean get() = hasTransferredGuestData
}
