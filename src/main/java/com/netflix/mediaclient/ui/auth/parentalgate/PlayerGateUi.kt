/*
 * Builds the Compose screen that asks for a birth year: a card with a header row, a title block
 * holding a read-only display of the entered digits, and a number pad. Every digit change flows
 * through one shared callback into PlayerGateViewModel.updateBirthYear, and the collected view
 * state feeds the birth year and validation back into the display. When validation turns into an
 * error, an effect gives haptic feedback and clears the pad through a shared clear controller.
 * Three focus requesters are created once and shared between the header's close button and the
 * number pad so that keyboard and D-pad focus can move between them.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.service.config.PlayerAgeGate
import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * A fixed PlayerGateConfig that lists eight PlayerGateLocation values with fixed numeric settings;
 * it is internal, so other code in the module can read it.
 */
internal val previewGateDependency =
    PlayerGateConfig(
        listOf(
            PlayerGateLocation.PRIVACY_POLICY,
            PlayerGateLocation.SDK_HELP_PAGE,
            PlayerGateLocation.LEARN_MORE_PAGE,
            PlayerGateLocation.IN_GAME_MENU,
            PlayerGateLocation.SIGN_UP,
            PlayerGateLocation.SIGN_IN,
            PlayerGateLocation.RESET_PASSWORD,
            PlayerGateLocation.APP_OPEN,
        ),
        5,
        PlayerAgeGate(
            18,
            125,
        ),
    )

/**
 * The [PlayerGateUi] asks the player for their birth year, entered on a
 * [NumberPad], before letting them go on. In landscape the title and the
 * number pad are shown side by side.
 *
 * On an invalid entry the device gives haptic feedback and the number pad
 * is cleared.
 */
@Composable
fun PlayerGateUi(
    model: PlayerGateViewModel,
    modifier: Modifier = Modifier,
) {
    // True only for landscape; portrait and any other orientation value use the stacked layout
    // below.
    val isLargeLayout = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) true else false

    // Remembered so the same controller survives recomposition; both the NumberPad and the error
    // effect below hold it, which lets the effect clear the pad.
    val clearController = remember { NumberPadClearController() }
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // The header's close button registers with this requester, and the same requester is also
    // passed twice to each NumberPad call.
    val hideKeyboardFocusRequester = remember { FocusRequester() }
    val errorTextFocusRequester = remember { FocusRequester() }
    val pinEntryButtonFocusRequester = remember { FocusRequester() }

    // Each new viewState value recomposes this function, refreshing the birth year and validation
    // passed down.
    val viewState by model.viewState.collectAsState()

    val validation = viewState.validation

    // Remembered with no keys, so the string is read from resources on first composition and then
    // reused.
    val errorMessage =
        remember {
            context.getString(
                R.string.player_gate_try_again,
            )
        }

    // Keyed on validation, so the effect restarts only when validation changes to an unequal
    // value; an equal error arriving again does not repeat the feedback or the clear.
    LaunchedEffect(validation) {
        if (validation is HawkinsInputPinCodeValidation.Error) {
            haptic.performHapticFeedback(
                HapticFeedbackType.LongPress,
            )

            // Clears the pad after the feedback so the next attempt starts empty.
            clearController.reset()
        }
    }

    // The single change handler shared by the display and both NumberPad branches; it always
    // passes the remembered retry message along with the new value.
    val onValueChange: (String) -> Unit = { value ->
        model.updateBirthYear(
            value,
            errorMessage,
        )
    }

    // Both colors resolve from the same Surface token, so text and background come from one token.
    val contentColor = resolveColor(HawkinsTokens.Color.Surface)
    val containerColor = resolveColor(HawkinsTokens.Color.Surface)

    // verticalScroll lets the card scroll when its content is taller than the space available, for
    // example the title, display and pad on a short landscape screen.
    Card(
        modifier = modifier.fillMaxWidth().wrapContentHeight().verticalScroll(rememberScrollState()),
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Spacer(modifier = Modifier.size(16.dp))
        // Positional arguments map the close button to hideKeyboardFocusRequester, its next target
        // to errorTextFocusRequester and its down target to pinEntryButtonFocusRequester; onClose
        // is named because it follows the defaulted modifier.
        PlayerGateHeader(
            hideKeyboardFocusRequester,
            errorTextFocusRequester,
            pinEntryButtonFocusRequester,
            onClose = model::onDismiss,
        )
        Spacer(modifier = Modifier.size(8.dp))
        if (isLargeLayout) {
            // Both children get weight(1f), so the title block and the number pad each take half
            // of the row width.
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // A maxLength of 4 fits a four-digit year such as 1990.
                PlayerGateTitle(
                    onValueChange,
                    validation,
                    viewState.birthYear,
                    4,
                    Modifier.weight(1f),
                )

                NumberPad(
                    errorTextFocusRequester,
                    pinEntryButtonFocusRequester,
                    hideKeyboardFocusRequester,
                    hideKeyboardFocusRequester,
                    Modifier.weight(1f),
                    clearController,
                    onValueChange,
                )
            }
        } else {
            PlayerGateTitle(
                onValueChange,
                validation,
                viewState.birthYear,
                4,
            )

            // Without a weight, the pad takes its own default modifier and sits under the title
            // block.
            NumberPad(
                errorTextFocusRequester,
                pinEntryButtonFocusRequester,
                hideKeyboardFocusRequester,
                hideKeyboardFocusRequester,
                controller = clearController,
                onValueChange = onValueChange,
            )

        }
        Spacer(modifier = Modifier.size(36.dp))
    }
}

/**
 * Displays the title and body text for the player gate and the display
 * field that shows the entered birth year.
 *
 * The [modifier] parameter allows for custom styling if needed.
 */
@Composable
private fun PlayerGateTitle(
    onValueChange: (String) -> Unit,
    validation: HawkinsInputPinCodeValidation,
    birthYear: String,
    maxLength: Int,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so a weight from the Row is applied before this padding
    // and width.
    Column(
        modifier = modifier.padding(16.dp).fillMaxWidth(),
    ) {
        Spacer(modifier = Modifier.size(16.dp))
        HawkinsText(
            stringResource(R.string.player_gate_title),
            modifier = Modifier.fillMaxWidth(),
            color = HawkinsTokens.Color.TextPrimary,
            typography = HawkinsTokens.Typography.Title,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.size(16.dp))

        HawkinsText(
            stringResource(R.string.player_gate_body),
            modifier = Modifier.fillMaxWidth(),
            color = HawkinsTokens.Color.TextSecondary,
            typography = HawkinsTokens.Typography.Body,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.size(36.dp))

        // Passed as the display's label to describe the input field.
        val description = stringResource(
            R.string.player_gate_pin_entry_description,
        )

        // The display only shows the input; it takes neither focus nor clicks.
        NumberPadDisplay(
            onValueChange,
            Modifier.fillMaxWidth()
                .focusable(false)
                .clickable(enabled = false, onClick = {})
                .focusGroup()
                .focusProperties {
                    // Without this, focus traversal could stop on the display even though it
                    // accepts no input.
                    canFocus = false
                },
            maxLength,
            birthYear,
            validation = validation,
            label = description,
        )
        Spacer(modifier = Modifier.size(16.dp))
    }
}

/**
 * Renders the top row with the app logo and the close button.
 *
 * The [modifier] parameter allows for custom styling if needed.
 */
@Composable
private fun PlayerGateHeader(
    closeButtonFocusRequester: FocusRequester,
    nextFocusRequester: FocusRequester,
    downFocusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    Row(
        modifier = modifier.padding(
            horizontal = 12.dp,
        ).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description marks the logo as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_logo_n),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
                .focusable(false)
                .clickable(enabled = false, onClick = {}),
        )

        // The weighted spacer takes the free width, pushing the close button to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))

        // The test tag lets UI tests find this button; onClose receives model::onDismiss from
        // PlayerGateUi.
        HawkinsButton(
            onClick = onClose,
            type = HawkinsButtonType.Tertiary,
            icon = HawkinsIcon.Close,
            contentDescription = stringResource(R.string.accessibility_close_button),
            modifier = Modifier.size(40.dp)
                .withTestTag("player_gate_close_button")
                .focusRequester(
                    closeButtonFocusRequester,
                )
                .focusProperties {
                    // Pressing down moves focus to downFocusRequester, the pin entry requester in
                    // PlayerGateUi, while moving to the next element goes to nextFocusRequester,
                    // the error text requester.
                    down = downFocusRequester
                    next = nextFocusRequester
                },
        )
    }
}
