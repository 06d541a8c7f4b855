package com.netflix.hawkins.core.style

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation

/** The variants of the button content; the button surface draws the Hawkins one. */
enum class ButtonVariant {
    Hawkins,
}

/**
 * Lays out a button surface's slots: [content] (its background) behind a row of the leading icon,
 * start slot, prefix, label, suffix, end slot and trailing icon, with [overlay] on top. The text, as
 * [textStyle] shows it, and the selected and enabled states are what accessibility reads.
 */
object ButtonContent {
    @Composable
    fun render(
        variant: ButtonVariant,
        text: String,
        label: @Composable () -> Unit,
        textStyle: VisualTransformation,
        leadingIcon: (@Composable () -> Unit)?,
        trailingIcon: (@Composable () -> Unit)?,
        prefix: (@Composable () -> Unit)?,
        suffix: (@Composable () -> Unit)?,
        startSlot: (@Composable () -> Unit)?,
        endSlot: (@Composable () -> Unit)?,
        overlay: (@Composable () -> Unit)?,
        selected: Boolean,
        enabled: Boolean,
        isPrimary: Boolean,
        interactionSource: InteractionSource,
        padding: PaddingValues,
        colors: ButtonColors,
        content: @Composable () -> Unit,
    ) {
        val shown = textStyle.filter(AnnotatedString(text)).text.text
        Box(
            Modifier.semantics {
                contentDescription = shown
                this.selected = selected
                if (!enabled) disabled()
            },
        ) {
            // The background fills the surface: the minimum size is passed on to it.
            Box(Modifier.matchParentSize(), propagateMinConstraints = true) { content() }
            Row(Modifier.padding(padding), verticalAlignment = Alignment.CenterVertically) {
                leadingIcon?.invoke()
                startSlot?.invoke()
                prefix?.invoke()
                label()
                suffix?.invoke()
                endSlot?.invoke()
                trailingIcon?.invoke()
            }
            overlay?.invoke()
        }
    }
}
