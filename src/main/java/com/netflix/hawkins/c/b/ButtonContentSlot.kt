/*
 * Holds every argument a button needs and forwards it unchanged, in a single call, to
 * ButtonContent.render when the instance is invoked during composition. The constructor only
 * stores values, and nothing is drawn until invoke runs, so an instance can be built and called in
 * one expression, as ButtonSurface does. The only value it adds is the fixed variant. Nullable
 * slots pass through as null when absent, and ButtonContent decides how to handle them.
 */
package com.netflix.hawkins.c.b

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation
import com.netflix.hawkins.core.style.ButtonColors
import com.netflix.hawkins.core.style.ButtonContent
import com.netflix.hawkins.core.style.ButtonVariant

/**
 * Inner content of [ButtonSurface]; renders its slots through [ButtonContent]
 * with the [ButtonVariant.Hawkins] variant.
 */
internal class ButtonContentSlot(
    private val text: String,
    private val label: @Composable () -> Unit,
    private val textStyle: VisualTransformation,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val prefix: (@Composable () -> Unit)?,
    private val suffix: (@Composable () -> Unit)?,
    private val startSlot: (@Composable () -> Unit)?,
    private val endSlot: (@Composable () -> Unit)?,
    private val overlay: (@Composable () -> Unit)?,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val isPrimary: Boolean,
    private val interactionSource: InteractionSource,
    private val padding: PaddingValues,
    private val colors: ButtonColors,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Each named argument maps to the property of the same name, so a new slot has to be added
        // to the constructor, to this call and to ButtonSurface.
        ButtonContent.render(
            variant           = ButtonVariant.Hawkins,
            text              = text,
            label             = label,
            textStyle         = textStyle,
            leadingIcon       = leadingIcon,
            trailingIcon      = trailingIcon,
            prefix            = prefix,
            suffix            = suffix,
            startSlot         = startSlot,
            endSlot           = endSlot,
            overlay           = overlay,
            selected          = selected,
            enabled           = enabled,
            isPrimary         = isPrimary,
            interactionSource = interactionSource,
            padding           = padding,
            colors            = colors,
            content           = content,
        )
    }
}
