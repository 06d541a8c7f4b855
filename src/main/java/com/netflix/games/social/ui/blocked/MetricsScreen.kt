/*
 * Builds a full-size screen from one view model. It collects the profile state, two
 * confirmation-sheet states, the action-state list and the error state as lifecycle-aware Compose
 * state. It then draws a content section and two sheets inside a BoxWithConstraints, with an error
 * dialog outside it. All three inner composables share the view model's event handlers, the same
 * list items and one coroutine scope, and each is width-capped on wide screens. Dismissing the
 * dialog sends a CloseErrorDialog event with the current error key back through the same event
 * handler.
 */
package com.netflix.games.social.ui.blocked

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.InGameSocialActivity.ConfirmState as PlayerListOptions
import com.netflix.games.social.ui.components.common.ErrorDialog
import com.netflix.games.social.ui.components.playeractions.BlockPlayerMetrics as PlayerActionSheet
import com.netflix.games.social.ui.components.playeractions.ReportPlayerMetrics as PlayerConfirmationSheet
import com.netflix.games.social.ui.components.sheet.MetricsContent as PlayersSection
import com.netflix.games.social.ui.viewmodel.PlayerActionViewModel as BlockedPlayersViewModel
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.ui.common.compose.width_narrowed_bottom_sheet_content
import com.netflix.mediaclient.util.taggedModifier

@Composable
fun MetricsScreen(
    viewModel: BlockedPlayersViewModel,
    modifier: Modifier = Modifier,
    options: PlayerListOptions? = null
) {
    // Remembered across recompositions and cancelled when this composable leaves composition. The
    // same scope is handed to all three inner composables.
    val scope = rememberCoroutineScope()
    val eventHandler = viewModel.uiEventHandler
    // fillMaxSize is added only for the box. The error dialog below receives the caller's modifier
    // without it.
    val fillModifier = modifier.fillMaxSize()
    val clEventHandler = viewModel.clEventHandler
    val appView = viewModel.appView
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values pause in the background and trigger recomposition when they change.
    val uiState by viewModel.profileState().collectAsStateWithLifecycle()
    val actionSheetState by viewModel.blockConfirmationState().collectAsStateWithLifecycle()
    val confirmationSheetState by viewModel.reportConfirmationState().collectAsStateWithLifecycle()
    // Kept as a State rather than delegated with by. The dialog code therefore reads
    // errorDialog.value at each use, including when the dismiss lambda later runs.
    val errorDialog = viewModel.error.collectAsStateWithLifecycle()
    // Box children are stacked, so the two sheets are drawn over the content section in call
    // order.
    BoxWithConstraints(fillModifier) {
        // On wide screens the content is limited to the narrowed bottom sheet width
        val isWide = overWidthThreshold()
        // One list value is passed to all three composables, so they see the same items in each
        // recomposition.
        val listItems by viewModel.actionStates().collectAsStateWithLifecycle()
        PlayersSection(
            uiState,
            eventHandler,
            clEventHandler,
            appView,
            listItems,
            scope,
            if (isWide) {
                // widthIn(max) caps the width without forcing a minimum. The else branch passes a
                // bare Modifier that adds nothing.
                Modifier.widthIn(max = width_narrowed_bottom_sheet_content)
            } else {
                Modifier
            }
        )
        // Receives the block-confirmation state plus the optional options argument, which defaults
        // to null.
        PlayerActionSheet(
            actionSheetState,
            eventHandler,
            clEventHandler,
            listItems,
            scope,
            if (isWide) {
                Modifier.widthIn(max = width_narrowed_bottom_sheet_content)
            } else {
                Modifier
            },
            options
        )
        // Same arguments as the sheet above, but driven by the report-confirmation state.
        PlayerConfirmationSheet(
            confirmationSheetState,
            eventHandler,
            clEventHandler,
            listItems,
            scope,
            if (isWide) {
                Modifier.widthIn(max = width_narrowed_bottom_sheet_content)
            } else {
                Modifier
            },
            options
        )
    }

    // Drawn outside the box, so the width cap does not apply to it. Nothing is shown while show is
    // false.
    if (errorDialog.value.show) {
        ErrorDialog(
            { eventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog(errorDialog.value.errorKey)) },
            taggedModifier(modifier, "test_tag_in_game_error_dialog"),
            errorDialog.value.messageRes
        )
    }
}
