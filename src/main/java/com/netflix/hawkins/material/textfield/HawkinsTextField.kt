/*
 * Renders a Material 3 outlined text field and passes each argument straight through, with three
 * design-system values added: a height floor from dimensions, a rounded shape from the style's
 * corner radius, and colours converted to Material's type by toMaterial. The field keeps no text
 * of its own. It shows value and reports each edit through onValueChange, so the caller must store
 * the new string and pass it back in, or typing has no visible effect.
 */
package com.netflix.hawkins.material.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.netflix.hawkins.consumer.component.input.InputDimensions
import com.netflix.hawkins.consumer.component.input.TextInputStyle
import com.netflix.hawkins.material.defaults.HawkinsTextFieldColors

/** An outlined Material text field shaped by [style] and [dimensions] and coloured by [colors]. */
@Composable
fun HawkinsTextField(
    value: String,
    onValueChange: (String) -> Unit,
    style: TextInputStyle,
    dimensions: InputDimensions,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle,
    label: (@Composable () -> Unit)?,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    prefix: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)?,
    isError: Boolean,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    interactionSource: MutableInteractionSource,
    colors: HawkinsTextFieldColors,
) {
    // heightIn sets only a minimum, so taller content such as several lines still grows the field.
    // When singleLine is false, minLines and maxLines must both be at least 1, with minLines not
    // above maxLines, or the foundation text field throws.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.heightIn(min = dimensions.minHeight),
        enabled = enabled,
        textStyle = textStyle,
        label = label,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = prefix,
        suffix = suffix,
        supportingText = supportingText,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(style.cornerRadius),
        colors = colors.toMaterial(),
    )
}
