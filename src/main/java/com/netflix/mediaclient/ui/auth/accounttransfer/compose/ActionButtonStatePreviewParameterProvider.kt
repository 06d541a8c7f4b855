package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

// Preview parameter provider with each state of the action buttons
internal class ActionButtonStatePreviewParameterProvider : PreviewParameterProvider<State> {
    /**
     * Built anew on each read: default, merge complete, in progress, and cancel enabled.
     */
    override val values: Sequence<State>
        get() = sequenceOf(
            State(),
            State(isConfirmed = true),
            State(isInProgress = true),
            State(memberHasProgress = false)
        )
}
