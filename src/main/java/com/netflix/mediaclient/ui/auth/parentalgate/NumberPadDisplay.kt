/*
 * A PIN entry field: a BasicTextField takes keyboard input, strips it to at most maxLength digits
 * and reports each text change through onValueChange. The digit cells are drawn from the caller's
 * value, not from the field's own state. A LaunchedEffect copies value back into that state, so
 * the caller owns the text and must feed each reported string back as value. The validation state
 * picks the message and border colors, and an optional label and the validation message are shown
 * under the cells.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeSize
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.hawkins.consumer.component.input.PinCodeDigit as PinCodeCell
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTheme
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

/**
 * isError does two things here: true draws the digits in InputText rather than InputTextInactive,
 * and it lets a non-blank validation message appear without a label.
 */
@Composable
fun NumberPadDisplay(
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = 4,
    value: String = "",
    size: HawkinsInputPinCodeSize = HawkinsInputPinCodeSize.Standard,
    validation: HawkinsInputPinCodeValidation = HawkinsInputPinCodeValidation.Default,
    label: String? = null,
    isError: Boolean = true,
    onDone: (() -> Unit)? = null,
    theme: Theme = HawkinsTheme.LocalTheme.current
) {
    // message color, border color and focused border color for the current validation state
    val (messageColor, borderColor, focusedBorderColor) = when (validation) {
        is HawkinsInputPinCodeValidation.Default -> Triple(
            Token.Color.DefaultMessage,
            Token.Color.DefaultBorder,
            Token.Color.DefaultFocusedBorder
        )
        is HawkinsInputPinCodeValidation.Success -> Triple(
            Token.Color.SuccessMessage,
            Token.Color.SuccessBorder,
            Token.Color.SuccessBorder
        )
        is HawkinsInputPinCodeValidation.Warning -> Triple(
            Token.Color.WarningMessage,
            Token.Color.WarningBorder,
            Token.Color.WarningBorder
        )
        is HawkinsInputPinCodeValidation.Error -> Triple(
            Token.Color.ErrorMessage,
            Token.Color.ErrorBorder,
            Token.Color.ErrorBorder
        )
    }
    // With the default isError = true, digits use InputText; passing false switches every cell to
    // InputTextInactive.
    val textColor = if (isError) Token.Color.InputText else Token.Color.InputTextInactive

    // remember has no key, so this runs only on the first composition, with the cursor placed
    // after the last character; later changes to value are picked up by the effect below.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }

    // The effect reruns whenever the internal text or value changes. Any difference is resolved in
    // favour of value, so a caller that ignores onValueChange sees typed digits reverted.
    LaunchedEffect(textFieldValue.text, value) {
        textFieldValue.takeIf { it.text != value }
            ?.let {
                // For example, internal text "12" with value "" (caller cleared the PIN) becomes
                // "" with the cursor at 0.
                textFieldValue = TextFieldValue(value, TextRange(value.length))
            }
    }

    Column {
        // Forcing left-to-right keeps cell 0 on the left and digits in typing order under
        // right-to-left locales.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            BasicTextField(
                value = textFieldValue,
                onValueChange = { input ->
                    val newValue = if (!TextUtils.isDigitsOnly(input.text) || input.text.length > maxLength) {
                        input.copy(
                            text = input.text
                                .filter(Char::isDigit)
                                .take(maxLength)
                        )
                    } else {
                        // Input that is already all digits and within maxLength passes through
                        // unchanged, with its selection.
                        input
                    }
                    if (textFieldValue.text != newValue.text) {
                        textFieldValue = newValue
                        onValueChange(textFieldValue.text)
                    }
                },
                modifier = modifier.align(Alignment.CenterHorizontally),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    onDone?.invoke()
                }),
                // the inner text field is not drawn; the cells show the digits of value
                decorationBox = { _ ->
                    Row(horizontalArrangement = Arrangement.Center) {
                        // One cell per position is drawn, each given its index and the whole
                        // value. The flag passed is true only once value has exactly maxLength
                        // characters.
                        repeat(maxLength) { index ->
                            PinCodeCell(
                                textColor,
                                borderColor,
                                focusedBorderColor,
                                index,
                                value,
                                size,
                                true,
                                value.length == maxLength,
                                theme
                            )

                            // Spacers go only between cells, so maxLength 4 gives three 8dp gaps.
                            if (index < maxLength - 1) {
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    }
                }
            )
        }
        // The block appears when a label is set, or when isError is true and the message is
        // non-blank.
        if ((isError && validation.message.isNotBlank()) || label != null) {
            Column(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                label?.let {
                    HawkinsText(
                        text = it,
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .align(Alignment.CenterHorizontally),
                        color = Token.Color.HelperText,
                        theme = theme,
                        typography = Token.Typography.Body,
                        textAlign = TextAlign.Center
                    )
                }
                // The message is drawn whenever the block shows, so a label alone still brings the
                // validation message along, even when isError is false.
                HawkinsText(
                    text = validation.message,
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .align(Alignment.CenterHorizontally),
                    color = messageColor,
                    theme = theme,
                    typography = Token.Typography.Body,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
