/*
 * Renders ConfirmationDialog for previews. The in-progress, confirmed and member-progress flags
 * are copied from the given source state into a ConfirmationDialogState with fixed placeholder
 * names, and every callback does nothing.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState

// Preview content for ConfirmationDialog, built from a preview state.
internal class ConfirmationDialogPreviewContent(
    private val sourceState: State,
) {
    @Composable
    operator fun invoke(
        theme: Theme,
    ) {
        val loading1 = sourceState.isInProgress
        val confirmed = sourceState.isConfirmed
        val memberHasProgress = sourceState.memberHasProgress
        // The fifth argument is always true in these previews, whatever the source state holds.
        val testState = ConfirmationDialogState(
            "guestPlayerId",
            "guestName",
            "memberProfileName",
            memberHasProgress,
            true,
            loading1,
            confirmed,
        )
        ConfirmationDialog(
            state = testState,
            onContinue = {},
            onBack = {},
            onDismiss = null,
        )
    }
}
