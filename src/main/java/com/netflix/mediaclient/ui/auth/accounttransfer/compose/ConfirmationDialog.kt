/*
 * Shows a modal card that asks the user to confirm an account transfer. The title and description
 * are picked from the state's keep-guest and member-progress flags and filled with the guest or
 * member name. ConfirmationDialog resolves the names and text, then passes the same state and
 * callbacks to one of two private button layouts, chosen by whether the dialog is over the width
 * threshold. Both layouts disable Back and Continue once the transfer is in progress or confirmed.
 * onDismiss is called only when the Continue button's success animation ends, not when a button is
 * clicked.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.ui.common.compose.dialogWidth
import com.netflix.mediaclient.ui.common.compose.overDialogWidthThreshold
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Dismiss requests go to onBack, so a back press or outside tap acts like the Back button whenever
 * those dismissals are allowed. onDismiss is reached only through the Continue button's success
 * animation.
 */
@Composable
fun ConfirmationDialog(
    state: ConfirmationDialogState,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null,
) {
    // Back press and outside taps cannot dismiss the dialog while the transfer is in progress.
    Dialog(
        onDismissRequest = onBack,
        properties = DialogProperties(
            dismissOnBackPress = !state.isInProgress,
            dismissOnClickOutside = !state.isInProgress,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // usePlatformDefaultWidth is off, so the width comes from dialogWidth here.
        // overDialogWidthThreshold on the next line is called inside this box's scope.
        BoxWithConstraints(
            modifier = modifier
                .wrapContentHeight()
                .dialogWidth(),
        ) {
            val isOverDialogWidthThreshold = overDialogWidthThreshold()
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .withTestTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION),
                shape = RoundedCornerShape(16.dp),
                border = BorderStroke(1.dp, tokenColor(Token.Color.DialogBorder)),
                colors = CardDefaults.cardColors(
                    contentColor = tokenColor(Token.Color.DialogForeground),
                    containerColor = tokenColor(Token.Color.DialogBackground),
                ),
            ) {
                Column(
                    modifier = Modifier.padding(40.dp),
                ) {
                    // A null or blank guest name falls back to the localized default. For example,
                    // "  " becomes null through ifBlank and then takes the resource string.
                    val guestName = state.guestName?.ifBlank { null }
                        ?: stringResource(R.string.guest_mode_guest_name)

                    // The member profile name follows the same rule: null or blank gives the
                    // fallback string.
                    val memberProfileName = state.memberProfileName?.ifBlank { null }
                        ?: stringResource(R.string.guest_mode_member_profile_name_fallback)

                    // The copy depends on whose progress is kept and whether the member has any.
                    val description = if (state.userChoseKeepGuest) {
                        // Keep-guest with existing member progress: the description names the
                        // member profile, which may already be the fallback string if the name was
                        // blank.
                        if (state.memberHasProgress) {
                            stringResource(
                                R.string.guest_mode_transfer_confirmation_description,
                                memberProfileName,
                            )
                        } else {
                            // Keep-guest with no member progress uses the alternative text, which
                            // names the guest.
                            stringResource(
                                R.string.guest_mode_transfer_confirmation_description_alternative,
                                guestName,
                            )
                        }
                    } else {
                        // When the user did not choose keep-guest, this uses the same description
                        // resource as the first branch, filled with the guest name instead of the
                        // member name.
                        stringResource(
                            R.string.guest_mode_transfer_confirmation_description,
                            guestName,
                        )
                    }

                    // The alternative title, which names the guest, appears only in the
                    // keep-guest, no-member-progress case. Every other combination of the two
                    // flags uses the plain title.
                    val title = if (state.userChoseKeepGuest && !state.memberHasProgress) {
                        stringResource(
                            R.string.guest_mode_transfer_confirmation_title_alternative,
                            guestName,
                        )
                    } else {
                        stringResource(R.string.guest_mode_transfer_confirmation_title)
                    }

                    // This is false once the transfer starts or is confirmed, which disables both
                    // buttons in either layout. Continue is still drawn, so it can show its
                    // loading and success states.
                    val shouldShowContinueButton = !state.isInProgress && !state.isConfirmed

                    Text(
                        text = title,
                        style = Token.Typography.Title,
                        color = Token.Color.TitleText,
                        modifier = Modifier.withTestTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_TITLE),
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        text = description,
                        style = Token.Typography.Description,
                        color = Token.Color.DescriptionText,
                        modifier = Modifier.withTestTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_DESC),
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Wide dialogs place the buttons side by side; narrow ones stack them.
                    if (isOverDialogWidthThreshold) {
                        ConfirmationDialogActions(
                            shouldShowContinueButton = shouldShowContinueButton,
                            onBack = onBack,
                            onContinue = onContinue,
                            state = state,
                            onDismiss = onDismiss,
                        )
                    } else {
                        ConfirmationDialogButtons(
                            shouldShowContinueButton = shouldShowContinueButton,
                            onContinue = onContinue,
                            state = state,
                            onDismiss = onDismiss,
                            onBack = onBack,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Side-by-side layout. Equal weights split the row in half, and the IntrinsicSize.Min height with
 * fillMaxHeight on both buttons makes them as tall as the taller one when a label wraps.
 */
@Composable
private fun ConfirmationDialogActions(
    shouldShowContinueButton: Boolean,
    onBack: () -> Unit,
    onContinue: () -> Unit,
    state: ConfirmationDialogState,
    onDismiss: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
    ) {
        // Back uses the same enable flag as Continue, so it cannot be pressed during the transfer
        // or after confirmation.
        HawkinsButton(
            type = HawkinsButtonType.Secondary,
            text = stringResource(R.string.guest_mode_transfer_confirmation_button_back),
            onClick = onBack,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .withTestTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK),
            enabled = shouldShowContinueButton,
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The stacked layout builds an identical properties value, so a change here should be
        // copied there.
        val disabledActions = ActionButtonProperties(
            true,
        )
        // isLoading and isSuccess follow the state flags. When the success animation finishes,
        // onDismiss runs if the caller supplied one.
        ActionButton(
            text = stringResource(R.string.guest_mode_transfer_confirmation_button_continue),
            onClick = onContinue,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            type = HawkinsButtonType.Primary,
            enabled = shouldShowContinueButton,
            isSuccess = state.isConfirmed,
            isLoading = state.isInProgress,
            properties = disabledActions,
            testTag = TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE,
            onSuccessAnimationEnd = { onDismiss?.invoke() },
        )
    }
}

/**
 * Stacked layout. The ColumnScope receiver places these buttons in the caller's Column, with
 * Continue on top at full width and Back below it, the reverse of the wide layout's left-to-right
 * order.
 */
@Composable
private fun ColumnScope.ConfirmationDialogButtons(
    shouldShowContinueButton: Boolean,
    onContinue: () -> Unit,
    state: ConfirmationDialogState,
    onDismiss: (() -> Unit)?,
    onBack: () -> Unit,
) {
    val disabledActions = ActionButtonProperties(
        true,
    )
    ActionButton(
        text = stringResource(R.string.guest_mode_transfer_confirmation_button_continue),
        onClick = onContinue,
        modifier = Modifier.fillMaxWidth(),
        type = HawkinsButtonType.Primary,
        enabled = shouldShowContinueButton,
        isSuccess = state.isConfirmed,
        isLoading = state.isInProgress,
        properties = disabledActions,
        testTag = TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE,
        onSuccessAnimationEnd = { onDismiss?.invoke() },
    )

    Spacer(modifier = Modifier.height(8.dp))

    // Back is disabled under the same condition as Continue, matching the wide layout.
    HawkinsButton(
        type = HawkinsButtonType.Secondary,
        text = stringResource(R.string.guest_mode_transfer_confirmation_button_back),
        onClick = onBack,
        modifier = Modifier
            .fillMaxWidth()
            .withTestTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK),
        enabled = shouldShowContinueButton,
    )
}

/**
 * These are exposed as resource ids through withTestTag, so renaming one changes what UI
 * tests locate.
 */
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION = "test_tag_account_transfer_confirmation"
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_TITLE = "test_tag_account_transfer_confirmation_title"
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_DESC = "test_tag_account_transfer_confirmation_desc"
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK = "test_tag_account_transfer_confirmation_back"
/**
 * The Continue tag is passed to ActionButton as its testTag argument instead of being applied with
 * withTestTag here.
 */
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE = "test_tag_account_transfer_confirmation_continue"
