/*
 * Shows the account transfer screen. The view-model overload collects four state flows and passes
 * their current values to a stateless overload, which does the drawing. When transfer data is
 * present, the stateless overload shows a scaffold with a back button, picks guest-to-member or
 * merge content by transfer type, and can add a confirmation dialog. Each user action is sent to
 * the shared UiEventHandler as an event, and the small private helpers wrap these sends. The error
 * dialog depends only on the error state, so it can show even when there is no transfer data.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.games.social.ui.components.common.ErrorDialog
import com.netflix.games.social.ui.components.common.ShowError
import androidx.compose.material3.Scaffold as HawkinsScaffold
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.compose.tokenColor
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferViewModel
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.merge.MergeContent
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer.GuestToProfileContent
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MergeState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R


/**
 * Test tags for the screen root, the back button and the error dialog.
 */
const val TEST_TAG_ACCOUNT_TRANSFER = "test_tag_account_transfer"
const val TEST_TAG_ACCOUNT_TRANSFER_BACK = "test_tag_account_transfer_back"
const val TEST_TAG_ACCOUNT_TRANSFER_ERROR_DIALOG =
    "test_tag_account_transfer_error_dialog"

/**
 * Reads state from the view model and passes it down, so the stateless overload can be previewed
 * and tested with plain values.
 */
@Composable
fun AccountTransferScreen(
    model: AccountTransferViewModel,
    modifier: Modifier = Modifier,
) {
    // By default, collectAsStateWithLifecycle collects only while the lifecycle is at least
    // STARTED and keeps the last value otherwise.
    val transferInfoData by model.transferInfoData.collectAsStateWithLifecycle()
    val mergeState by model.mergeState.collectAsStateWithLifecycle()
    val confirmationDialogState by model.confirmationDialogState.collectAsStateWithLifecycle()
    val showError by model.showErrorState.collectAsStateWithLifecycle()
    // The tagged modifier reaches both the scaffold and the error dialog, because the stateless
    // overload passes it to each.
    AccountTransferScreen(
        data = transferInfoData,
        dialog = confirmationDialogState,
        mergeState = mergeState,
        handler = model.uiEventHandler,
        showError = showError,
        modifier = modifier.withTestTag(TEST_TAG_ACCOUNT_TRANSFER),
    )
}

/**
 * Sent when the user taps continue in the confirmation dialog.
 */
private fun onTransferConfirmed(handler: UiEventHandler) {
    handler.onUiEvent(AccountTransferUiEvent.OnTransferConfirmed)
}

/**
 * Sent when the confirmation dialog is dismissed.
 */
private fun onConfirmAnimationFinish(handler: UiEventHandler) {
    handler.onUiEvent(AccountTransferUiEvent.OnConfirmAnimationFinish)
}

/**
 * Sent when the user taps back in the confirmation dialog.
 */
private fun onConfirmationBackClicked(handler: UiEventHandler) {
    handler.onUiEvent(AccountTransferUiEvent.OnConfirmationBackClicked)
}

/**
 * Passes on the event stored in the ShowError, so the handler gets the event tied to this error.
 */
private fun onCloseErrorDialog(handler: UiEventHandler, error: ShowError) {
    handler.onUiEvent(BaseUiEvent.CloseErrorDialog(error.event))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountTransferScreen(
    data: TransferInfoData?,
    dialog: ConfirmationDialogState?,
    mergeState: MergeState,
    handler: UiEventHandler,
    showError: ShowError,
    modifier: Modifier = Modifier,
) {
    // With null data, neither the scaffold nor the confirmation dialog is drawn.
    if (data != null) {
        // Block back navigation while the merge is in progress or confirmed
        BackHandler(mergeState.isConfirmed || mergeState.isInProgress) { }
        // The scaffold's inner padding is not used, and the content gets a full-size modifier. The
        // container is transparent.
        HawkinsScaffold(
            modifier = modifier,
            topBar = {
                val token = HawkinsTokens.Colors.Background
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(
                            onClick = { handler.onUiEvent(BaseUiEvent.NavigationBack) },
                            modifier = Modifier.withTestTag(TEST_TAG_ACCOUNT_TRANSFER_BACK),
                            enabled = !(mergeState.isInProgress || mergeState.isConfirmed),
                        ) {
                            // The back arrow takes its content description from a string resource
                            // for accessibility.
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                stringResource(R.string.back_arrow_content_description),
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        tokenColor(token),
                        tokenColor(token),
                    ),
                )
            },
            containerColor = Color.Transparent,
        ) { _ ->
            when (data.transferType) {
                // Guest-to-member transfers get the handler directly and send their own events.
                TransferType.GUEST_TO_MEMBER ->
                    GuestToProfileContent(
                        data = data,
                        handler = handler,
                        modifier = Modifier.fillMaxSize()
                    )
                // Skip sends the same event as the end of the merge animation, so skipping ends
                // the same way as a finished animation.
                TransferType.MERGE ->
                    MergeContent(
                        transferInfoData = data,
                        mergeState = mergeState,
                        onContinue = { handler.onUiEvent(AccountTransferUiEvent.OnMerge) },
                        onSkip = { handler.onUiEvent(
                            AccountTransferUiEvent.OnMergeAnimationFinish
                        ) },
                        modifier = Modifier.fillMaxSize()
                    )
            }
        }

        // Drawn after the scaffold, so it sits on top of it. Tapping outside leads to the same
        // event as the confirm animation ending.
        if (dialog != null) {
            ConfirmationDialog(
                state = dialog,
                onContinue = { onTransferConfirmed(handler) },
                onBack = { onConfirmationBackClicked(handler) },
                onDismiss = { onConfirmAnimationFinish(handler) }
            )
        }
    }

    // This check is outside the data check, so errors still show while the transfer data is null.
    if (showError.visible) {
        ErrorDialog(
            onDismiss = { onCloseErrorDialog(handler, showError) },
            modifier = modifier.withTestTag(TEST_TAG_ACCOUNT_TRANSFER_ERROR_DIALOG),
            errorCode = showError.errorCode)
    }
}
