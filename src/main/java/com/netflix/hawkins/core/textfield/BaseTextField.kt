/*
 * Wraps Material's OutlinedTextField, passing most arguments straight through and deriving three
 * of them: a minimum height from kind, a rounded shape from variant.cornerRadius and Material
 * colours from colors.toMaterial(). Only modifier and enabled have defaults, so every call
 * supplies the rest. That includes interactionSource, which the caller can also hand to
 * HawkinsTextFieldColors' state accessors.
 */
package com.netflix.hawkins.core.textfield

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
import com.netflix.hawkins.consumer.component.input.InputKind
import com.netflix.hawkins.consumer.component.input.InputVariant
import com.netflix.hawkins.material.defaults.HawkinsTextFieldColors

/** An outlined Material text field of [kind]'s size and [variant]'s shape, coloured by [colors]. */
@Composable
fun BaseTextField(
    value: String,
    onValueChange: (String) -> Unit,
    variant: InputVariant,
    kind: InputKind,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle,
    label: (@Composable () -> Unit)?,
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
    // heightIn is appended after the caller's modifier, so it applies inside any size the caller
    // set; an exact height earlier in the chain still wins over kind.minHeight. The shape is a new
    // RoundedCornerShape on every recomposition.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.heightIn(min = kind.minHeight),
        enabled = enabled,
        textStyle = textStyle,
        label = label,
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
        shape = RoundedCornerShape(variant.cornerRadius),
        colors = colors.toMaterial(),
    )
}
