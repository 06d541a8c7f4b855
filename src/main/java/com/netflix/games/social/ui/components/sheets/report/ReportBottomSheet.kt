/*
 * Renders a bottom sheet for reporting another player, with two reason checkboxes, a free-text
 * field, and submit and cancel actions. ReportBottomSheet splits the destination into the
 * originating view and the player load state, sends analytics events through clHandler at each
 * step, and hands layout to SocialBottomSheet along with a content lambda and ReportSheetLoading.
 * ReportSheetContent owns the checkbox state and pushes every combined selection up as a
 * ReportInput, which the parent keeps in reportInput and reads when submit is tapped. The REPORT
 * entry of actionStates drives the submitting, reported and enabled flags, and onClose tells the
 * caller whether to close all sheets and which event to send next.
 */
package com.netflix.games.social.ui.components.sheets.report

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.InGameSocialActivity.ConfirmState as SheetCloseBehavior
import com.netflix.games.social.ui.ActionState as UiState
import com.netflix.games.social.ui.components.actions.common.MetricOptions as BottomSheetActions
import com.netflix.games.social.ui.components.sheet.content.SocialBottomSheet
import com.netflix.games.social.ui.hasNoSuccess
import com.netflix.games.social.ui.hasNoPending
import com.netflix.games.social.ui.logging.events.MetricsEvent as SocialClEvent
import com.netflix.games.social.ui.screen.events.SocialEvent as SocialUiEvent
import com.netflix.games.social.ui.models.PlayerReport as ReportInput
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.action.HawkinsSecondaryAction as PrimaryAction
import com.netflix.hawkins.consumer.component.action.HawkinsSecondaryAction as SecondaryAction
import com.netflix.hawkins.consumer.component.sheet.HawkinsSheetHeader as BottomSheetTitle
import com.netflix.hawkins.consumer.component.checkbox.CheckboxContent as CheckboxLabel
import com.netflix.hawkins.consumer.component.checkbox.MetricsComponent as HawkinsCheckbox
import com.netflix.hawkins.consumer.component.divider.HawkinsDivider
import com.netflix.hawkins.consumer.component.input.InputTextArea as HawkinsTextField
import com.netflix.hawkins.consumer.component.input.InputLines as TextFieldLines
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicator
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicatorType as ProgressIndicatorStyle
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.text.TextColor
import com.netflix.hawkins.consumer.tokens.text.TypographyToken
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overBottomSheetWidthThreshold
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.ImmutableMap

/**
 * bottomSheetDestination pairs the view the sheet was opened from with the load state of the
 * player being reported, and actionStates may be null. onClose receives a close-all flag and an
 * optional follow-up event. Where closeBehavior is given it supplies that flag; otherwise
 * completing and dismissing default to true and cancelling defaults to false.
 */
@Composable
fun ReportBottomSheet(
    bottomSheetDestination: Pair<AppView, UiState<SocialPlayer>>,
    actionStates: ImmutableMap<SocialAction, UiState<*>>?,
    uiEventHandler: UiEventHandler,
    clHandler: ClEventHandler,
    onClose: (Boolean, SocialUiEvent?) -> Unit,
    modifier: Modifier = Modifier,
    closeBehavior: SheetCloseBehavior? = null
) {
    val (currentView, sheetState) = bottomSheetDestination
    // An Empty state renders nothing and returns before any effect is registered, so no snapshot
    // event is sent until loading has moved past Empty.
    if (sheetState == UiState.Empty) return

    val context = LocalContext.current
    // The description is hoisted here and saved across configuration changes. reportInput below
    // uses plain remember, so after recreation it stays null until the child's effect publishes it
    // again.
    var additionalInfo by rememberSaveable { mutableStateOf("") }

    // trigger report event with view information
    LaunchedEffect(sheetState) {
        // The effect restarts only when sheetState changes, so the snapshot is logged once per
        // distinct Success value and not on every recomposition.
        if (sheetState is UiState.Success) {
            clHandler.onClEvent(
                SocialClEvent.Snapshot(
                    sheetState.data,
                    currentView,
                    AppView.reportPlayer
                )
            )
        }
    }

    var reportInput by remember { mutableStateOf<ReportInput?>(null) }
    val sheetModifier = modifier.withTestTag("test_tag_report_confirmation_bottom_sheet")

    val bottomSheetTitle = if (sheetState is UiState.Success) {
        BottomSheetTitle(
            context.getString(R.string.social_reporting_sheet_title),
            BottomSheetTitle.TextAlignment.Center
        )
    } else {
        null
    }

    // Copying the delegated state into a local val allows the null check to smart-cast inside the
    // condition and lambdas below. Each reportInput change recomposes this function, so the
    // captured value is the latest one.
    val currentInput = reportInput
    val actions = if (sheetState is UiState.Success) {
        val player = sheetState.data
        // A null map or a missing REPORT entry is treated as Empty, so the sheet starts out
        // neither submitting nor reported.
        val reportState = actionStates?.get(SocialAction.REPORT) ?: UiState.Empty
        val isSubmitting = reportState == UiState.Pending || reportState is UiState.Pending
        val manager = LocalFocusManager.current
        // The inputs are editable only while both hasNoPending and hasNoSuccess hold for
        // actionStates. The sheet-wide flag further down checks only the first of these.
        val inputsEnabled = hasNoPending(actionStates) && hasNoSuccess(actionStates)
        val isReported = reportState is UiState.Success

        BottomSheetActions(
            PrimaryAction(stringResource(R.string.social_action_report)) {
                manager.clearFocus()
                // ReportPlayer is dispatched only once a ReportInput has been published, but the
                // Composite analytics event is logged on every tap.
                if (currentInput != null) {
                    uiEventHandler.onUiEvent(SocialUiEvent.ReportPlayer(currentInput))
                }
                clHandler.onClEvent(
                    SocialClEvent.Composite(
                        player,
                        SocialAction.REPORT,
                        currentView,
                        AppView.reportPlayer
                    )
                )
            },
            // a reason and a non-blank description are required to submit
            inputsEnabled && currentInput != null &&
                (currentInput.inappropriateHandle || currentInput.inappropriateBehavior) &&
                !currentInput.additionalInfo.isBlank(),
            isSubmitting,
            isReported,
            {
                // On completion the REPORT state for this player is cleared through
                // ClearActionState, and all sheets close unless closeBehavior sets
                // completeClosesAll to false.
                onClose(
                    closeBehavior?.completeClosesAll ?: true,
                    SocialUiEvent.ClearActionState(player.playerId, SocialAction.REPORT)
                )
            },
            SecondaryAction(stringResource(R.string.social_action_cancel)) {
                manager.clearFocus()
                clHandler.onClEvent(
                    SocialClEvent.Diff(
                        player,
                        currentView,
                        AppView.reportPlayer
                    )
                )
                // By default, cancel closes only this sheet and asks the caller to open the
                // player's profile. Only when cancelClosesAll is true does it close everything,
                // with no follow-up event.
                if (closeBehavior?.cancelClosesAll ?: false) {
                    onClose(true, null)
                } else {
                    onClose(false, SocialUiEvent.OpenProfile(player.playerId))
                }
            },
            inputsEnabled,
            visible = !isReported
        )
    } else {
        null
    }

    // The sheet as a whole needs only hasNoPending, while the inputs also need hasNoSuccess.
    val sheetEnabled = hasNoPending(actionStates)
    // The content lambda receives the loaded player from SocialBottomSheet. The text and its
    // setter go down to the child while the selection comes back up through onReportInputChange,
    // so the parent always holds both parts.
    SocialBottomSheet(
        sheetState,
        { player: SocialPlayer ->
            ReportSheetContent(
                scope = this,
                playerId = player.playerId,
                handle = player.handle ?: "",
                additionalInfo = additionalInfo,
                onAdditionalInfoChange = { additionalInfo = it },
                enabled = hasNoPending(actionStates) && hasNoSuccess(actionStates),
                onReportInputChange = { reportInput = it }
            )
        },
        sheetModifier,
        bottomSheetTitle,
        actions,
        {
            // Dismissing logs Grouped only when the player has loaded, then closes, closing all
            // sheets unless dismissClosesAll is false.
            if (sheetState is UiState.Success) {
                clHandler.onClEvent(
                    SocialClEvent.Grouped(
                        sheetState.data,
                        currentView,
                        AppView.reportPlayer
                    )
                )
            }
            onClose(closeBehavior?.dismissClosesAll ?: true, null)
        },
        sheetEnabled,
        loadingContent = { ReportSheetLoading() }
    )
}

/**
 * Fixed-height box with a 56dp centred spinner, passed to SocialBottomSheet as its loadingContent.
 */
@Composable
fun ReportSheetLoading() {
    Box(modifier = Modifier.fillMaxWidth().height(180.dp)) {
        HawkinsProgressIndicator(
            Modifier.size(56.dp).align(Alignment.Center),
            type = ProgressIndicatorStyle.Standard,
            strokeWidth = 2.dp
        )
    }
}

/**
 * scope supplies the sheet's width constraints. The two reason flags live here and survive
 * configuration changes, while the description text is owned by the caller.
 */
@Composable
private fun ReportSheetContent(
    scope: BoxWithConstraintsScope,
    playerId: String,
    handle: String,
    additionalInfo: String,
    onAdditionalInfoChange: (String) -> Unit,
    enabled: Boolean,
    onReportInputChange: (ReportInput) -> Unit
) {
    // When the sheet is wider than the threshold, 48dp of horizontal padding is added so the form
    // does not stretch to the full width.
    val overWidthThreshold = scope.overBottomSheetWidthThreshold()
    var inappropriateHandle by rememberSaveable { mutableStateOf(false) }
    var inappropriateBehavior by rememberSaveable { mutableStateOf(false) }

    // publish the current selection whenever one of its parts changes
    LaunchedEffect(inappropriateHandle, inappropriateBehavior, additionalInfo) {
        // The effect also runs on first composition, so the parent immediately receives an input
        // with both flags false, which keeps submit disabled until a reason is checked and text is
        // entered.
        onReportInputChange(
            ReportInput(
                playerId,
                handle,
                inappropriateHandle,
                inappropriateBehavior,
                additionalInfo
            )
        )
    }

    val manager = LocalFocusManager.current
    // pointerInput is keyed on Unit, so the tap detector is installed once and keeps the focus
    // manager captured during the first composition.
    Column(
        modifier = (if (overWidthThreshold) Modifier.padding(horizontal = 48.dp) else Modifier)
            .fillMaxWidth()
            .pointerInput(Unit) {
                // tapping outside the text field hides the keyboard
                detectTapGestures(onTap = { manager.clearFocus() })
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(12.dp))
        // Toggling either checkbox changes a key of the effect above, which publishes a fresh
        // ReportInput to the parent.
        HawkinsCheckbox(
            inappropriateHandle,
            CheckboxLabel(stringResource(R.string.social_reporting_sheet_option_1_inappropriate_handle)),
            { inappropriateHandle = it },
            Modifier.fillMaxWidth().withTestTag("test_tag_report_confirmation_bottom_sheet_option1"),
            enabled = enabled
        )
        HawkinsDivider(Modifier.fillMaxWidth())
        HawkinsCheckbox(
            inappropriateBehavior,
            CheckboxLabel(stringResource(R.string.social_reporting_sheet_option_2_inappropriate_behavior)),
            { inappropriateBehavior = it },
            Modifier.fillMaxWidth().withTestTag("test_tag_report_confirmation_bottom_sheet_option2"),
            enabled = enabled
        )
        // Edits go up through onAdditionalInfoChange and come back as additionalInfo, which both
        // updates the field and restarts the publishing effect. The Done key only clears focus and
        // never submits.
        HawkinsTextField(
            stringResource(R.string.social_reporting_sheet_more_info_box_hint),
            additionalInfo,
            { onAdditionalInfoChange(it) },
            Modifier
                .padding(vertical = 14.dp)
                .fillMaxWidth()
                .withTestTag("test_tag_report_confirmation_bottom_sheet_additional_info"),
            enabled,
            TextFieldLines.Flexible(1, 5),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = true
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    manager.clearFocus()
                }
            )
        )
        // Centred secondary text below the form, shown whether or not the inputs are enabled.
        HawkinsText(
            stringResource(R.string.social_reporting_sheet_supplemental_text),
            Modifier.fillMaxWidth(),
            typography = TypographyToken.BodySmall,
            color = TextColor.Secondary,
            textAlign = TextAlign.Center
        )
    }
}
