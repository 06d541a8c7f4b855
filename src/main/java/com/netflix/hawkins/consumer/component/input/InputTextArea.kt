/*
 * Renders a themed, multi-line text input by working out colors, validation display, line limits
 * and supporting content, then handing all of it to BaseTextField. The caller owns the text:
 * `subtitle` is the current value, and each edit is reported through onValueChange. The label's
 * float state is animated from the focus state collected from interactionSource and from whether
 * the value is blank. Below the field, an optional row shows helper text, the validator's message
 * with its icon, and a character counter.
 */
package com.netflix.hawkins.consumer.component.input

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveTextStyle
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf
import com.netflix.hawkins.consumer.tokens.definitions.ColorToken
import com.netflix.hawkins.consumer.tokens.definitions.TypographyToken
import com.netflix.hawkins.core.textfield.BaseTextField

/**
 * maxLength is used only to build the counter text and to decide whether the supporting row
 * exists, and onTextChange forwards every edit unchanged.
 */
@SuppressLint("ComposableLambdaParameterNaming")
@Composable
public fun InputTextArea(
  title: String,
  subtitle: String,
  onValueChange: (String) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  metrics: InputLines = InputLines.Default(),
  helperText: String? = null,
  validator: Validator = Validator.Neutral(""),
  visualTransformation: VisualTransformation = VisualTransformation.None,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  theme: Theme = LocalTheme.current,
  maxLength: Int? = null
) {

  // Derived from the current validator on every composition, so a different validator passed later
  // is reflected.
  val hasError = validator is Validator.Error

  // Colors depend on theme and validator, and each use below also passes enabled, hasError and
  // interactionSource, so the tint can follow the disabled, error and focus states.
  val colors = inputColors(theme, validator)
  // This can be null, and the counter is drawn only when it is non-null and the field is enabled.
  val characterCount = characterCounterText(subtitle, maxLength)
  val inputKind = InputKind.InputTextArea

  // Floats the label once the field is focused or holds text.
  val labelProgress = animateFloatAsState(
    targetValue = if (!interactionSource.collectIsFocusedAsState().value && subtitle.isBlank()) 0.0f else 1.0f,
    label = ""
  )
  val variant = InputVariant.Standard

  // Only a disabled field gets a trailing icon, a disabled indicator tinted with the indicator
  // color, and an enabled field passes null.
  val trailingIcon: (@Composable () -> Unit)? = if (!enabled) {
    {
      Box {
        Icon(
          painter = painterResource(HawkinsIcon.DisabledIndicator.drawableRes),
          contentDescription = null,
          tint = colors.indicatorColor(enabled, hasError, interactionSource).value
        )
      }
    }
  } else {
    null
  }

  // Because && binds tighter than ||, a non-null helperText shows the row even when the field is
  // disabled. For example, with enabled false and helperText "x", the row contains only the helper
  // text, since the message and counter checks inside also require enabled.
  val supportingText: (@Composable () -> Unit)? =
    if (enabled && (validator.value().isNotBlank() || maxLength != null) || helperText != null) {
      {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The weight gives this column all width the counter leaves, so long messages wrap
          // instead of pushing the counter out.
          Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.spacedBy(inputKind.supportingTextSpacing)
          ) {
            if (helperText != null) {
              HawkinsText(
                text = helperText,
                color = ColorToken.HelperText,
                typography = TypographyToken.SupportingText
              )
            }
            if (validator.value().isNotBlank() && enabled) {
              Row {
                // A Neutral validator shows its message with no icon, and other validators put a
                // 16dp icon before the message.
                if (validator !is Validator.Neutral) {
                  validator.ValidationIcon(
                    enabled,
                    hasError,
                    interactionSource,
                    colors,
                    Modifier
                      .padding(vertical = inputKind.validationIconVerticalPadding)
                      .padding(end = inputKind.validationIconEndPadding)
                      .size(16.dp)
                  )
                }
                HawkinsText(
                  text = validator.value(),
                  color = colors.indicatorColor(enabled, hasError, interactionSource).value,
                  typography = TypographyToken.SupportingText
                )
              }
            }
          }
          // The counter is aligned to the top, so it stays beside the first line when the messages
          // wrap to several lines.
          if (characterCount != null && enabled) {
            HawkinsText(
              text = characterCount,
              color = colors.labelColor(enabled, hasError, interactionSource).value,
              modifier = Modifier.align(Alignment.Top).width(IntrinsicSize.Max),
              typography = TypographyToken.SupportingText
            )
          }
        }
      }
    } else {
      null
    }

  val isError = hasError
  val textStyle = textStyleOf(TypographyToken.InputText)
  // For Default(lines = 1) all three values give single line, minLines 1 and maxLines 1. For
  // Flexible(minLines = 2, maxLines = null) the field is not single line, minLines is 2 and
  // maxLines becomes Int.MAX_VALUE, so it can grow without limit.
  val singleLine = when (metrics) {
    is InputLines.Default -> metrics.lines == 1
    is InputLines.Flexible -> metrics.maxLines == 1
  }
  val minLines = when (metrics) {
    is InputLines.Default -> metrics.lines
    is InputLines.Flexible -> metrics.minLines
  }
  val maxLines = when (metrics) {
    is InputLines.Default -> metrics.lines
    is InputLines.Flexible -> metrics.maxLines ?: Int.MAX_VALUE
  }

  // Keyed on onValueChange, so the same lambda instance is kept across recompositions until the
  // caller passes a different callback.
  val onTextChange = remember(onValueChange) { { text: String -> onValueChange(text) } }

  // The label style is interpolated between the expanded and collapsed typography by the animated
  // progress, so at 0.5 it sits halfway between the two sizes.
  val label: @Composable () -> Unit = {
    val labelStyle = lerp(
      resolveTextStyle(TypographyToken.LabelExpanded),
      resolveTextStyle(TypographyToken.LabelCollapsed),
      labelProgress.value
    )
    Text(
      text = title,
      modifier = Modifier.fillMaxWidth(),
      color = colors.labelColor(enabled, hasError, interactionSource).value,
      style = labelStyle
    )
  }

  // Prefix and suffix are always null here, and the line values come from the metrics mapping
  // above.
  BaseTextField(
    subtitle,
    onTextChange,
    variant,
    inputKind,
    modifier,
    enabled,
    textStyle = textStyle,
    label = label,
    trailingIcon = trailingIcon,
    prefix = null,
    suffix = null,
    supportingText = supportingText,
    isError = isError,
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    maxLines = maxLines,
    minLines = minLines,
    interactionSource = interactionSource,
    colors = colors
  )
}
