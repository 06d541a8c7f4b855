/*
 * Holds a text field's colours as one StateColors group per part (text, container, indicator,
 * label, supporting text, prefix and suffix) plus two cursor colours. The composable accessors
 * pick a part's colour for the current state through one shared lookup. toMaterial hands every
 * colour to Material's outlined text field, which does its own state handling.
 * HawkinsTextFieldDefaults.colors is the builder: it takes thirty flat colours and groups them by
 * part. Container, prefix, suffix and cursor colours have no state accessor here and reach the
 * field only through toMaterial.
 */
package com.netflix.hawkins.material.defaults

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/** The colours of a Hawkins text field in its four states: focused, unfocused, disabled and error. */
class HawkinsTextFieldColors(
    private val text: StateColors,
    private val container: StateColors,
    private val cursor: Color,
    private val errorCursor: Color,
    private val indicator: StateColors,
    private val label: StateColors,
    private val supportingText: StateColors,
    private val prefix: StateColors,
    private val suffix: StateColors,
) {
    /**
     * Holds one colour per state; it has no precedence of its own, and current applies it.
     */
    class StateColors(val focused: Color, val unfocused: Color, val disabled: Color, val error: Color)

    /**
     * Shared by every accessor; the precedence is disabled, then error, then focused, then
     * unfocused. Example: enabled, with isError true and focused, gives error.
     */
    @Composable
    private fun StateColors.current(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> {
        /**
         * Collects focus interactions from the source; each accessor call starts its own
         * collection, and a focus change recomposes the caller.
         */
        val focused by interactionSource.collectIsFocusedAsState()
        /**
         * rememberUpdatedState keeps one State object across recompositions and updates its value,
         * so whoever holds the State sees the latest colour.
         */
        return rememberUpdatedState(
            when {
                // A disabled field ignores both error and focus.
                !enabled -> disabled
                // Error outranks focus, so a focused invalid field keeps its error colour.
                isError -> error
                // this.focused names the StateColors field, because the local focused flag shadows
                // it.
                focused -> this.focused
                else -> unfocused
            }
        )
    }

    /**
     * The text, label and supporting-text accessors differ only in which group they pass to
     * current.
     */
    @Composable
    fun textColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        text.current(enabled, isError, interactionSource)

    @Composable
    fun labelColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        label.current(enabled, isError, interactionSource)

    @Composable
    fun supportingTextColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        supportingText.current(enabled, isError, interactionSource)

    /** The tint of an indicator icon: the colour of the supporting text. */
    @Composable
    fun iconColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        supportingText.current(enabled, isError, interactionSource)

    /** The outline colour: the indicator colour. */
    @Composable
    fun borderColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        indicator.current(enabled, isError, interactionSource)

    /**
     * Reads the same indicator group as borderColor, so both always return the same colour for the
     * same state.
     */
    @Composable
    fun indicatorColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        indicator.current(enabled, isError, interactionSource)

    /** The same colours as Material's outlined text field colours. */
    @Composable
    fun toMaterial(): TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = text.focused,
        unfocusedTextColor = text.unfocused,
        disabledTextColor = text.disabled,
        errorTextColor = text.error,
        focusedContainerColor = container.focused,
        unfocusedContainerColor = container.unfocused,
        disabledContainerColor = container.disabled,
        errorContainerColor = container.error,
        cursorColor = cursor,
        errorCursorColor = errorCursor,
        focusedBorderColor = indicator.focused,
        unfocusedBorderColor = indicator.unfocused,
        disabledBorderColor = indicator.disabled,
        errorBorderColor = indicator.error,
        focusedLabelColor = label.focused,
        unfocusedLabelColor = label.unfocused,
        disabledLabelColor = label.disabled,
        errorLabelColor = label.error,
        focusedSupportingTextColor = supportingText.focused,
        unfocusedSupportingTextColor = supportingText.unfocused,
        disabledSupportingTextColor = supportingText.disabled,
        errorSupportingTextColor = supportingText.error,
        focusedPrefixColor = prefix.focused,
        unfocusedPrefixColor = prefix.unfocused,
        disabledPrefixColor = prefix.disabled,
        errorPrefixColor = prefix.error,
        focusedSuffixColor = suffix.focused,
        unfocusedSuffixColor = suffix.unfocused,
        disabledSuffixColor = suffix.disabled,
        errorSuffixColor = suffix.error,
    )
}

/**
 * Builder for HawkinsTextFieldColors; it holds no colours of its own.
 */
object HawkinsTextFieldDefaults {
    /**
     * No parameter has a default, so callers pass all thirty. In toMaterial the indicator
     * parameters become Material's border colours. The two cursor colours stay ungrouped because
     * they have no focused or disabled variant.
     */
    fun colors(
        focusedTextColor: Color,
        unfocusedTextColor: Color,
        disabledTextColor: Color,
        errorTextColor: Color,
        focusedContainerColor: Color,
        unfocusedContainerColor: Color,
        disabledContainerColor: Color,
        errorContainerColor: Color,
        cursorColor: Color,
        errorCursorColor: Color,
        focusedIndicatorColor: Color,
        unfocusedIndicatorColor: Color,
        disabledIndicatorColor: Color,
        errorIndicatorColor: Color,
        focusedLabelColor: Color,
        unfocusedLabelColor: Color,
        disabledLabelColor: Color,
        errorLabelColor: Color,
        focusedSupportingTextColor: Color,
        unfocusedSupportingTextColor: Color,
        disabledSupportingTextColor: Color,
        errorSupportingTextColor: Color,
        focusedPrefixColor: Color,
        unfocusedPrefixColor: Color,
        disabledPrefixColor: Color,
        errorPrefixColor: Color,
        focusedSuffixColor: Color,
        unfocusedSuffixColor: Color,
        disabledSuffixColor: Color,
        errorSuffixColor: Color,
    ): HawkinsTextFieldColors = HawkinsTextFieldColors(
        text = HawkinsTextFieldColors.StateColors(focusedTextColor, unfocusedTextColor, disabledTextColor, errorTextColor),
        container = HawkinsTextFieldColors.StateColors(focusedContainerColor, unfocusedContainerColor, disabledContainerColor, errorContainerColor),
        cursor = cursorColor,
        errorCursor = errorCursorColor,
        indicator = HawkinsTextFieldColors.StateColors(focusedIndicatorColor, unfocusedIndicatorColor, disabledIndicatorColor, errorIndicatorColor),
        label = HawkinsTextFieldColors.StateColors(focusedLabelColor, unfocusedLabelColor, disabledLabelColor, errorLabelColor),
        supportingText = HawkinsTextFieldColors.StateColors(focusedSupportingTextColor, unfocusedSupportingTextColor, disabledSupportingTextColor, errorSupportingTextColor),
        prefix = HawkinsTextFieldColors.StateColors(focusedPrefixColor, unfocusedPrefixColor, disabledPrefixColor, errorPrefixColor),
        suffix = HawkinsTextFieldColors.StateColors(focusedSuffixColor, unfocusedSuffixColor, disabledSuffixColor, errorSuffixColor),
    )
}
