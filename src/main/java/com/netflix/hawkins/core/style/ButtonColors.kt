/*
 * Picks one of four background colours from the enabled, selected and pressed states and returns
 * it as Compose State.
 */
package com.netflix.hawkins.core.style

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/** The background colours of a button surface by state. */
class ButtonColors(
    private val containerColor: Color,
    private val pressedContainerColor: Color,
    private val selectedContainerColor: Color,
    private val disabledContainerColor: Color,
) {
    /** Disabled beats selected, and selected beats pressed. */
    @Composable
    fun backgroundColor(enabled: Boolean, selected: Boolean, interactionSource: InteractionSource): State<Color> {
        // Subscribes to the interaction source, so a press or release recomposes this call.
        val isPressed by interactionSource.collectIsPressedAsState()
        // Example: a button that is enabled and selected while pressed gets
        // selectedContainerColor, because selected is checked before pressed.
        return rememberUpdatedState(
            when {
                // Checked first so a disabled button never shows the selected or pressed colours.
                !enabled -> disabledContainerColor
                selected -> selectedContainerColor
                isPressed -> pressedContainerColor
                else -> containerColor
            },
        )
    }
}
