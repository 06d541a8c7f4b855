/*
 * Lists the input variants and the layout sizes each one uses, all read from the InputTokens
 * design tokens. Each constant turns a token's value into Dp through .dp. The enum therefore holds
 * fixed dimensions for height, padding, corners, borders, label and helper spacing, and icons. The
 * fields are internal, so only code in the same module can read them.
 */
package com.netflix.hawkins.consumer.component.input

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.tokens.set.InputTokens

/**
 * The last three parameters default to 0.dp. A variant that omits them gets no icon spacing and no
 * leading or trailing padding.
 */
public enum class InputType(
  internal val height: Dp,
  internal val horizontalPadding: Dp,
  internal val verticalPadding: Dp,
  internal val cornerRadius: Dp,
  internal val borderWidth: Dp,
  internal val focusedBorderWidth: Dp,
  internal val labelSpacing: Dp,
  internal val helperSpacing: Dp,
  internal val iconSize: Dp,
  internal val iconSpacing: Dp = 0.dp,
  internal val leadingPadding: Dp = 0.dp,
  internal val trailingPadding: Dp = 0.dp,
) {
  /**
   * Each of the twelve sizes comes from its own Input-prefixed token.
   */
  Input(
    height = InputTokens.InputHeight.value.dp,
    horizontalPadding = InputTokens.InputHorizontalPadding.value.dp,
    verticalPadding = InputTokens.InputVerticalPadding.value.dp,
    cornerRadius = InputTokens.InputCornerRadius.value.dp,
    borderWidth = InputTokens.InputBorderWidth.value.dp,
    focusedBorderWidth = InputTokens.InputFocusedBorderWidth.value.dp,
    labelSpacing = InputTokens.InputLabelSpacing.value.dp,
    helperSpacing = InputTokens.InputHelperSpacing.value.dp,
    iconSize = InputTokens.InputIconSize.value.dp,
    iconSpacing = InputTokens.InputIconSpacing.value.dp,
    leadingPadding = InputTokens.InputLeadingPadding.value.dp,
    trailingPadding = InputTokens.InputTrailingPadding.value.dp,
  ),
  /**
   * Sets all twelve sizes from the InputPhoneNumber tokens, in the same order as Input.
   */
  InputPhoneNumber(
    height = InputTokens.InputPhoneNumberHeight.value.dp,
    horizontalPadding = InputTokens.InputPhoneNumberHorizontalPadding.value.dp,
    verticalPadding = InputTokens.InputPhoneNumberVerticalPadding.value.dp,
    cornerRadius = InputTokens.InputPhoneNumberCornerRadius.value.dp,
    borderWidth = InputTokens.InputPhoneNumberBorderWidth.value.dp,
    focusedBorderWidth = InputTokens.InputPhoneNumberFocusedBorderWidth.value.dp,
    labelSpacing = InputTokens.InputPhoneNumberLabelSpacing.value.dp,
    helperSpacing = InputTokens.InputPhoneNumberHelperSpacing.value.dp,
    iconSize = InputTokens.InputPhoneNumberIconSize.value.dp,
    iconSpacing = InputTokens.InputPhoneNumberIconSpacing.value.dp,
    leadingPadding = InputTokens.InputPhoneNumberLeadingPadding.value.dp,
    trailingPadding = InputTokens.InputPhoneNumberTrailingPadding.value.dp,
  ),
  /**
   * Passes only the first nine sizes. This leaves iconSpacing, leadingPadding and trailingPadding
   * at their 0.dp defaults for the text area.
   */
  InputTextArea(
    height = InputTokens.InputTextAreaHeight.value.dp,
    horizontalPadding = InputTokens.InputTextAreaHorizontalPadding.value.dp,
    verticalPadding = InputTokens.InputTextAreaVerticalPadding.value.dp,
    cornerRadius = InputTokens.InputTextAreaCornerRadius.value.dp,
    borderWidth = InputTokens.InputTextAreaBorderWidth.value.dp,
    focusedBorderWidth = InputTokens.InputTextAreaFocusedBorderWidth.value.dp,
    labelSpacing = InputTokens.InputTextAreaLabelSpacing.value.dp,
    helperSpacing = InputTokens.InputTextAreaHelperSpacing.value.dp,
    iconSize = InputTokens.InputTextAreaIconSize.value.dp,
  ),
}
