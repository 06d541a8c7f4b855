package com.netflix.mediaclient.ui.auth.accounttransfer

import com.netflix.mediaclient.ui.common.compose.UiEvent

/** What the transfer and merge screens send to AccountTransferViewModel. */
sealed interface AccountTransferUiEvent : UiEvent {
    /** The member profile's progress is kept. */
    data object OnUsingProfileProgress : AccountTransferUiEvent

    /** The guest's progress is kept. */
    data object OnUsingGuestProgress : AccountTransferUiEvent

    data object OnTransferConfirmed : AccountTransferUiEvent

    data object OnConfirmAnimationFinish : AccountTransferUiEvent

    data object OnConfirmationBackClicked : AccountTransferUiEvent

    data object OnMerge : AccountTransferUiEvent

    data object OnMergeAnimationFinish : AccountTransferUiEvent
}
