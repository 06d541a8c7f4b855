/*
 * Renders a single-line labelled text field on top of HawkinsTextField, adding a floating label
 * animation, an optional leading icon, a trailing slot and a supporting row with helper text,
 * validation message and character counter. TextInput takes its error flag from the validation,
 * its colors from textInputColors and its counter text from characterCounterText, then hands each
 * part to HawkinsTextField as a composable slot. Focus is read from the interaction source that is
 * also passed to the field, and it drives both the label animation and the leading icon tint.
 * textInputColors maps each validation variant to border and message tokens of the given theme.
 */
package com.netflix.hawkins.consumer.component.input

import android.annotation.SuppressLint
import android.icu.text.MessageFormat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.colorOf
import com.netflix.hawkins.consumer.tokens.compose.currentColorOf
import com.netflix.hawkins.consumer.tokens.compose.resolveTextStyle
import com.netflix.hawkins.consumer.tokens.compose.toTextStyle
import com.netflix.hawkins.consumer.tokens.values.ColorToken
import com.netflix.hawkins.consumer.tokens.values.TypographyToken
import com.netflix.hawkins.material.defaults.HawkinsTextFieldColors
import com.netflix.hawkins.material.defaults.HawkinsTextFieldDefaults
import com.netflix.hawkins.material.textfield.HawkinsTextField
import com.netflix.nfgsdk.R

/**
 * The caller owns value: the field shows whatever string is passed and reports edits through
 * onValueChange, so typing shows nothing unless the caller feeds the new string back. This
 * function does not trim input to maxCharacters; the limit only feeds the counter.
 */
@SuppressLint("ComposableLambdaParameterNaming")
@Composable
fun TextInput(
  label: String,
  value: String,
  onValueChange: (String) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  leadingIcon: HawkinsIcon? = null,
  trailingIcon: (@Composable () -> Unit)? = null,
  validation: InputValidation = InputValidation.None(""),
  helperText: String? = null,
  style: TextInputStyle = TextInputStyle.Standard,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  theme: Theme = LocalTheme.current,
  maxCharacters: Int? = null,
) {
  // Keyed on validation so the flag is rebuilt when a different validation object arrives; only
  // the Error variant sets it.
  val isError by remember(validation) { mutableStateOf(validation is InputValidation.Error) }
  val colors = textInputColors(theme, validation)
  // Null unless maxCharacters is above zero, which is what hides the counter further down.
  val counterText = characterCounterText(value, maxCharacters)
  val dimensions = InputDimensions.Input
  // Taken from the same interaction source handed to HawkinsTextField, so it follows the field's
  // own focus.
  val isFocused by interactionSource.collectIsFocusedAsState()
  // 0 while the label rests inside the empty, unfocused field; 1 once it is raised
  val labelProgress = animateFloatAsState(
    targetValue = if (!isFocused && value.isBlank()) 0f else 1f,
    label = "",
  )

  // Helper text and validation message on the left, character counter on the right
  val supportingText: (@Composable () -> Unit)? =
    if (enabled && (validation.message.isNotBlank() || maxCharacters != null) || helperText != null) {
      {
        // By Kotlin precedence the slot condition reads (enabled and (message or limit)) or
        // helperText, so a disabled field still gets this row when helperText is set; it then
        // shows only the helper text, because the message and counter also check enabled.
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // Weight 1 gives this column all the width the counter leaves, which keeps the counter
          // at the right edge.
          Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimensions.spacing),
          ) {
            if (helperText != null) {
              HawkinsText(
                text = helperText,
                color = ColorToken.TextHelper,
                typography = TypographyToken.Supporting,
              )
            }
            if (validation.message.isNotBlank() && enabled) {
              Row(verticalAlignment = Alignment.Top) {
                // A None validation with a non-blank message shows its text without an icon; every
                // other variant draws its own icon, padded and sized to 16dp.
                if (validation !is InputValidation.None) {
                  validation.Icon(
                    enabled,
                    isError,
                    interactionSource,
                    colors,
                    Modifier
                      .padding(vertical = dimensions.iconVerticalPadding)
                      .padding(end = dimensions.iconEndPadding)
                      .size(16.dp),
                  )
                }
                // Colored through the colors built from this validation, whose supporting text
                // slots textInputColors fills with the variant's message token, such as TextError
                // for Error.
                HawkinsText(
                  text = validation.message,
                  color = colors.supportingTextColor(enabled, isError, interactionSource).value,
                  typography = TypographyToken.Supporting,
                )
              }
            }
          }
          if (counterText != null && enabled) {
            // The counter takes the label color rather than the validation color, so it stays
            // neutral while a message is shown.
            HawkinsText(
              text = counterText,
              color = colors.labelColor(enabled, isError, interactionSource).value,
              modifier = Modifier
                .align(Alignment.Top)
                .width(IntrinsicSize.Max),
              typography = TypographyToken.Supporting,
            )
          }
        }
      }
    } else null

  val textStyle = toTextStyle(TypographyToken.Input)

  val leadingIconSlot: (@Composable () -> Unit)? = if (leadingIcon == null) null else {
    {
      val painter = painterResource(leadingIcon.drawableRes)
      // Same test as the label animation: while the label rests in an empty, unfocused field the
      // icon matches the label color, and once the field is focused or filled it takes the text
      // color.
      val iconColor = if (!isFocused && value.isBlank()) {
        colors.labelColor(enabled, isError, interactionSource).value
      } else {
        colors.textColor(enabled, isError, interactionSource).value
      }
      Icon(painter = painter, contentDescription = null, tint = iconColor)
    }
  }

  // A disabled field always shows the disabled icon in place of its own trailing content
  val trailingIconSlot: (@Composable () -> Unit)? = if (!enabled) {
    {
      // Replaces any trailing content from the caller and is tinted with the supporting text color
      // for the disabled state.
      Icon(
        painter = painterResource(HawkinsIcon.Disabled.drawableRes),
        contentDescription = null,
        tint = colors.supportingTextColor(enabled, isError, interactionSource).value,
      )
    }
  } else if (trailingIcon != null) {
    {
      // Passes false as the error flag, so caller content that reads LocalContentColor, such as a
      // default-tinted Icon, keeps the non-error label color even when validation is Error.
      CompositionLocalProvider(
        LocalContentColor provides colors.labelColor(enabled, false, interactionSource).value
      ) {
        trailingIcon()
      }
    }
  } else null

  // The label style is interpolated by labelProgress: 0 gives LabelResting, 1 gives LabelFloating,
  // and 0.5 lands halfway, so resting and floating sizes of 16 and 12 would give 14. The field is
  // fixed to one line whatever the caller passes, and the prefix and suffix slots are always
  // empty.
  HawkinsTextField(
    value = value,
    onValueChange = { onValueChange(it) },
    style = style,
    dimensions = dimensions,
    modifier = modifier,
    enabled = enabled,
    textStyle = textStyle,
    label = {
      val labelStyle = lerp(
        resolveTextStyle(TypographyToken.LabelResting),
        resolveTextStyle(TypographyToken.LabelFloating),
        labelProgress.value,
      )
      val labelColor = colors.labelColor(enabled, isError, interactionSource).value
      Text(
        text = label,
        modifier = Modifier.fillMaxWidth(),
        color = labelColor,
        style = labelStyle,
      )
    },
    leadingIcon = leadingIconSlot,
    trailingIcon = trailingIconSlot,
    prefix = null,
    suffix = null,
    supportingText = supportingText,
    isError = isError,
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = true,
    maxLines = 1,
    minLines = 1,
    interactionSource = interactionSource,
    colors = colors,
  )
}

/**
 * Builds the counter through ICU MessageFormat with the named arguments counter and max; for value
 * "abc" and maxCharacters 20 these are counter=3 and max=20. The length counts UTF-16 code units,
 * so a character outside the basic plane counts as two. Returns null for a null or non-positive
 * limit, and is composable only because it reads a string resource.
 */
@Composable
fun characterCounterText(value: String, maxCharacters: Int?): String? =
  if (maxCharacters != null && maxCharacters > 0) {
    MessageFormat.format(
      stringResource(R.string.input_character_counter_with_max),
      mapOf("counter" to value.length, "max" to maxCharacters),
    )
  } else null

/**
 * Only the border and message colors depend on the validation variant; text, cursor, container,
 * label, prefix and suffix colors are the same for every variant. Info keeps the default border
 * but takes the info text color for its message.
 */
@Composable
fun textInputColors(theme: Theme, validation: InputValidation): HawkinsTextFieldColors {
  val isNone = validation is InputValidation.None
  val borderColor = colorOf(
    when (validation) {
      is InputValidation.None -> ColorToken.BorderDefault
      is InputValidation.Info -> ColorToken.BorderDefault
      is InputValidation.Error -> ColorToken.BorderError
      is InputValidation.Success -> ColorToken.BorderSuccess
      is InputValidation.Warning -> ColorToken.BorderWarning
    },
    theme,
  )
  val messageColor = colorOf(
    when (validation) {
      is InputValidation.None -> ColorToken.TextSecondary
      is InputValidation.Info -> ColorToken.TextInfo
      is InputValidation.Error -> ColorToken.TextError
      is InputValidation.Success -> ColorToken.TextSuccess
      is InputValidation.Warning -> ColorToken.TextWarning
    },
    theme,
  )
  val disabledMessageColor = colorOf(ColorToken.TextSecondaryDisabled, theme)
  // Only a field without validation state gets a distinct focused border
  val focusedBorderColor = if (isNone) colorOf(ColorToken.BorderFocused, theme) else borderColor

  // The error indicator reuses borderColor, which is BorderError exactly when validation is Error,
  // the only case in which TextInput sets isError; every disabled slot uses a disabled token.
  return HawkinsTextFieldDefaults.colors(
    focusedTextColor = colorOf(ColorToken.TextPrimary, theme),
    unfocusedTextColor = colorOf(ColorToken.TextPrimary, theme),
    disabledTextColor = colorOf(ColorToken.TextPrimaryDisabled, theme),
    errorTextColor = colorOf(ColorToken.TextPrimary, theme),
    focusedContainerColor = colorOf(ColorToken.Surface, theme),
    unfocusedContainerColor = colorOf(ColorToken.Surface, theme),
    disabledContainerColor = colorOf(ColorToken.Surface, theme),
    errorContainerColor = colorOf(ColorToken.Surface, theme),
    cursorColor = colorOf(ColorToken.TextPrimary, theme),
    errorCursorColor = colorOf(ColorToken.TextPrimary, theme),
    focusedIndicatorColor = focusedBorderColor,
    unfocusedIndicatorColor = borderColor,
    disabledIndicatorColor = colorOf(ColorToken.BorderDisabled, theme),
    errorIndicatorColor = borderColor,
    focusedLabelColor = colorOf(ColorToken.TextSecondary, theme),
    unfocusedLabelColor = colorOf(ColorToken.TextSecondary, theme),
    disabledLabelColor = colorOf(ColorToken.TextSecondaryDisabled, theme),
    errorLabelColor = colorOf(ColorToken.TextSecondary, theme),
    focusedSupportingTextColor = messageColor,
    unfocusedSupportingTextColor = messageColor,
    disabledSupportingTextColor = disabledMessageColor,
    errorSupportingTextColor = messageColor,
    focusedPrefixColor = colorOf(ColorToken.TextPrimary, theme),
    unfocusedPrefixColor = colorOf(ColorToken.TextPrimary, theme),
    disabledPrefixColor = colorOf(ColorToken.TextPrimaryDisabled, theme),
    errorPrefixColor = colorOf(ColorToken.TextPrimary, theme),
    focusedSuffixColor = colorOf(ColorToken.TextPrimary, theme),
    unfocusedSuffixColor = colorOf(ColorToken.TextPrimary, theme),
    disabledSuffixColor = colorOf(ColorToken.TextPrimaryDisabled, theme),
    errorSuffixColor = colorOf(ColorToken.TextPrimary, theme),
  )
}
