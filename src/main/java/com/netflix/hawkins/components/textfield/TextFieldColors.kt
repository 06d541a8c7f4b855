/*
 * Picks the colour for each part of a text field from whether the field is enabled, focused and
 * pressed, using four colours per part that are fixed when the object is built. Each accessor
 * reads press state from the InteractionSource it is given and then chooses in a fixed order:
 * disabled, then focused, then pressed, then the default colour. Results come back as Compose
 * State, so the caller reads the current colour when it draws and recomposes when it changes. The
 * container always fades, the border fades only while enabled, and every other part switches at
 * once. equals and hashCode cover every stored colour, so two instances built from the same values
 * compare equal.
 */
package com.netflix.hawkins.components.textfield

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.interaction.collectIsPressedAsState

/**
 * Represents the colors used by a text field in different states.
 *
 * @property textSelectionColors [TextSelectionColors] to apply on the text selections contained inside the
 *   field
 */
class TextFieldColors internal constructor(
    private val pressedLeadingIconColor: Color,
    private val leadingIconColor: Color,
    private val disabledLeadingIconColor: Color,
    private val focusedLeadingIconColor: Color,
    private val pressedContainerColor: Color,
    private val containerColor: Color,
    private val disabledContainerColor: Color,
    private val focusedContainerColor: Color,
    private val disabledContentColor: Color,
    private val contentColor: Color,
    private val textSelectionColors: TextSelectionColors,
    private val pressedBorderColor: Color,
    private val borderColor: Color,
    private val disabledBorderColor: Color,
    private val focusedBorderColor: Color,
    private val pressedIndicatorColor: Color,
    private val indicatorColor: Color,
    private val disabledIndicatorColor: Color,
    private val focusedIndicatorColor: Color,
    private val pressedSupportingTextColor: Color,
    private val supportingTextColor: Color,
    private val disabledSupportingTextColor: Color,
    private val focusedSupportingTextColor: Color,
    private val pressedLabelColor: Color,
    private val labelColor: Color,
    private val disabledLabelColor: Color,
    private val focusedLabelColor: Color,
    private val pressedTextColor: Color,
    private val textColor: Color,
    private val disabledTextColor: Color,
    private val focusedTextColor: Color,
    private val pressedPlaceholderColor: Color,
    private val placeholderColor: Color,
    private val disabledPlaceholderColor: Color,
    private val focusedPlaceholderColor: Color,
    private val pressedCursorColor: Color,
    private val cursorColor: Color,
    private val disabledCursorColor: Color,
    private val focusedCursorColor: Color,
    private val pressedTrailingIconColor: Color,
    private val trailingIconColor: Color,
    private val disabledTrailingIconColor: Color,
    private val focusedTrailingIconColor: Color,
) {

    // Colour of the indicator line. The focused branch comes before the pressed branch, so a press
    // on a field that already has focus keeps the focused colour. For example, enabled=true,
    // focused=true, pressed=true gives focusedIndicatorColor, while enabled=true, focused=false,
    // pressed=true gives pressedIndicatorColor.
    @Composable
    internal fun indicatorColor(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource): State<Color> {
        // collectIsPressedAsState subscribes to press interactions on this source and recomposes
        // the caller when a press starts or ends, so the choice below follows the touch without
        // the caller passing a pressed flag.
        val isPressed by interactionSource.collectIsPressedAsState()
        val targetValue =
            when {
                // Disabled is tested first, so a disabled field shows its disabled colour even
                // while focus or a press is still reported.
                !enabled -> disabledIndicatorColor
                focused -> focusedIndicatorColor
                isPressed -> pressedIndicatorColor
                else -> indicatorColor
            }
        // rememberUpdatedState keeps one State object and replaces its value on each
        // recomposition, so the indicator jumps straight to the new colour with no transition.
        return rememberUpdatedState(targetValue)
    }

    // Background fill of the field, chosen with the same disabled, focused, pressed, default order
    // as the indicator.
    @Composable
    internal fun containerColor(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        val targetValue =
            when {
                !enabled -> disabledContainerColor
                focused -> focusedContainerColor
                isPressed -> pressedContainerColor
                else -> containerColor
            }
        // The fill fades over 150 ms toward the chosen colour in every case, including into and
        // out of the disabled state. If the target changes partway through, the fade carries on
        // from the colour currently shown instead of restarting from the old target.
        return animateColorAsState(targetValue, tween(durationMillis = 150))
    }

    // Placeholder colour, chosen with the same priority as the other parts and switched at once. A
    // focused field never uses the pressed placeholder colour.
    @Composable
    internal fun placeholderColor(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        val targetValue =
            when {
                !enabled -> disabledPlaceholderColor
                focused -> focusedPlaceholderColor
                isPressed -> pressedPlaceholderColor
                else -> placeholderColor
            }
        return rememberUpdatedState(targetValue)
    }

    // Outline colour. It uses the same four-way choice as the other parts, but whether it animates
    // depends on enabled.
    @Composable
    internal fun borderColor(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        val targetValue =
            when {
                !enabled -> disabledBorderColor
                focused -> focusedBorderColor
                isPressed -> pressedBorderColor
                else -> borderColor
            }
        // Only an enabled field animates its border. The two branches call different composables,
        // so toggling enabled throws away the animation state. Disabling therefore snaps to the
        // disabled colour. On re-enabling, animateColorAsState starts at its first target, so that
        // colour also appears without a fade.
        return if (enabled) animateColorAsState(targetValue, tween(durationMillis = 150))
        else rememberUpdatedState(targetValue)
    }

    // Cursor colour. The pressed value is reached only while the field is enabled and unfocused,
    // and the cursor colour is switched at once with no transition.
    @Composable
    internal fun cursorColor(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        val targetValue =
            when {
                !enabled -> disabledCursorColor
                focused -> focusedCursorColor
                isPressed -> pressedCursorColor
                else -> cursorColor
            }
        return rememberUpdatedState(targetValue)
    }

    // Label colour, chosen by the same priority. For example, enabled=false with focused=true
    // still yields disabledLabelColor, because the enabled check runs first.
    @Composable
    internal fun labelColor(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        val targetValue =
            when {
                !enabled -> disabledLabelColor
                focused -> focusedLabelColor
                isPressed -> pressedLabelColor
                else -> labelColor
            }
        return rememberUpdatedState(targetValue)
    }

    // Colour of the entered text, chosen by the same disabled, focused, pressed, default order and
    // switched at once.
    @Composable
    internal fun textColor(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        val targetValue =
            when {
                !enabled -> disabledTextColor
                focused -> focusedTextColor
                isPressed -> pressedTextColor
                else -> textColor
            }
        return rememberUpdatedState(targetValue)
    }

    // Colour of the supporting text. It follows the same state order as the label, so both change
    // together when focus or a press changes.
    @Composable
    internal fun supportingTextColor(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        val targetValue =
            when {
                !enabled -> disabledSupportingTextColor
                focused -> focusedSupportingTextColor
                isPressed -> pressedSupportingTextColor
                else -> supportingTextColor
            }
        return rememberUpdatedState(targetValue)
    }

    // Leading icon colour. It is chosen and switched like the text colour, with the pressed colour
    // used only when the field is enabled and unfocused.
    @Composable
    internal fun leadingIconColor(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        val targetValue =
            when {
                !enabled -> disabledLeadingIconColor
                focused -> focusedLeadingIconColor
                isPressed -> pressedLeadingIconColor
                else -> leadingIconColor
            }
        return rememberUpdatedState(targetValue)
    }

    // Trailing icon colour. It uses the same four-way choice as the leading icon, but its four
    // stored colours are separate, so the two icons can differ in any state.
    @Composable
    internal fun trailingIconColor(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        val targetValue =
            when {
                !enabled -> disabledTrailingIconColor
                focused -> focusedTrailingIconColor
                isPressed -> pressedTrailingIconColor
                else -> trailingIconColor
            }
        return rememberUpdatedState(targetValue)
    }

    // Only enabled matters here. Focus and press do not change the content colour, so this
    // accessor takes no InteractionSource and collects no interactions.
    @Composable
    internal fun contentColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(if (enabled) contentColor else disabledContentColor)
    }

    /**
     * Returns the [TextSelectionColors] to apply on the text selections contained inside the field
     */
    @Composable
    fun getSelectionColors(): TextSelectionColors = textSelectionColors

    // Combines the hash of every stored colour and the selection colours, in constructor order,
    // with the usual multiply-by-31 step. Any field that equals compares must be folded in here
    // too, or equal instances could hash differently.
    override fun hashCode(): Int {
        var result = pressedLeadingIconColor.hashCode()
        result = 31 * result + leadingIconColor.hashCode()
        result = 31 * result + disabledLeadingIconColor.hashCode()
        result = 31 * result + focusedLeadingIconColor.hashCode()
        result = 31 * result + pressedContainerColor.hashCode()
        result = 31 * result + containerColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + focusedContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + textSelectionColors.hashCode()
        result = 31 * result + pressedBorderColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        result = 31 * result + focusedBorderColor.hashCode()
        result = 31 * result + pressedIndicatorColor.hashCode()
        result = 31 * result + indicatorColor.hashCode()
        result = 31 * result + disabledIndicatorColor.hashCode()
        result = 31 * result + focusedIndicatorColor.hashCode()
        result = 31 * result + pressedSupportingTextColor.hashCode()
        result = 31 * result + supportingTextColor.hashCode()
        result = 31 * result + disabledSupportingTextColor.hashCode()
        result = 31 * result + focusedSupportingTextColor.hashCode()
        result = 31 * result + pressedLabelColor.hashCode()
        result = 31 * result + labelColor.hashCode()
        result = 31 * result + disabledLabelColor.hashCode()
        result = 31 * result + focusedLabelColor.hashCode()
        result = 31 * result + pressedTextColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + focusedTextColor.hashCode()
        result = 31 * result + pressedPlaceholderColor.hashCode()
        result = 31 * result + placeholderColor.hashCode()
        result = 31 * result + disabledPlaceholderColor.hashCode()
        result = 31 * result + focusedPlaceholderColor.hashCode()
        result = 31 * result + pressedCursorColor.hashCode()
        result = 31 * result + cursorColor.hashCode()
        result = 31 * result + disabledCursorColor.hashCode()
        result = 31 * result + focusedCursorColor.hashCode()
        result = 31 * result + pressedTrailingIconColor.hashCode()
        result = 31 * result + trailingIconColor.hashCode()
        result = 31 * result + disabledTrailingIconColor.hashCode()
        result = 31 * result + focusedTrailingIconColor.hashCode()
        return result
    }

    // Compares every stored colour and the selection colours field by field, returning false at
    // the first difference. It is kept in step with hashCode so instances can serve as map keys or
    // be compared when deciding whether to recompose.
    override fun equals(other: Any?): Boolean {
        // The same instance is equal to itself, so the field checks are skipped.
        if (this === other) return true
        // Kotlin classes are final unless marked open, so this check limits equality to other
        // TextFieldColors instances and also rejects null.
        if (other !is TextFieldColors) return false
        if (pressedLeadingIconColor != other.pressedLeadingIconColor) return false
        if (leadingIconColor != other.leadingIconColor) return false
        if (disabledLeadingIconColor != other.disabledLeadingIconColor) return false
        if (focusedLeadingIconColor != other.focusedLeadingIconColor) return false
        if (pressedContainerColor != other.pressedContainerColor) return false
        if (containerColor != other.containerColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (focusedContainerColor != other.focusedContainerColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (contentColor != other.contentColor) return false
        if (textSelectionColors != other.textSelectionColors) return false
        if (pressedBorderColor != other.pressedBorderColor) return false
        if (borderColor != other.borderColor) return false
        if (disabledBorderColor != other.disabledBorderColor) return false
        if (focusedBorderColor != other.focusedBorderColor) return false
        if (pressedIndicatorColor != other.pressedIndicatorColor) return false
        if (indicatorColor != other.indicatorColor) return false
        if (disabledIndicatorColor != other.disabledIndicatorColor) return false
        if (focusedIndicatorColor != other.focusedIndicatorColor) return false
        if (pressedSupportingTextColor != other.pressedSupportingTextColor) return false
        if (supportingTextColor != other.supportingTextColor) return false
        if (disabledSupportingTextColor != other.disabledSupportingTextColor) return false
        if (focusedSupportingTextColor != other.focusedSupportingTextColor) return false
        if (pressedLabelColor != other.pressedLabelColor) return false
        if (labelColor != other.labelColor) return false
        if (disabledLabelColor != other.disabledLabelColor) return false
        if (focusedLabelColor != other.focusedLabelColor) return false
        if (pressedTextColor != other.pressedTextColor) return false
        if (textColor != other.textColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (focusedTextColor != other.focusedTextColor) return false
        if (pressedPlaceholderColor != other.pressedPlaceholderColor) return false
        if (placeholderColor != other.placeholderColor) return false
        if (disabledPlaceholderColor != other.disabledPlaceholderColor) return false
        if (focusedPlaceholderColor != other.focusedPlaceholderColor) return false
        if (pressedCursorColor != other.pressedCursorColor) return false
        if (cursorColor != other.cursorColor) return false
        if (disabledCursorColor != other.disabledCursorColor) return false
        if (focusedCursorColor != other.focusedCursorColor) return false
        if (pressedTrailingIconColor != other.pressedTrailingIconColor) return false
        if (trailingIconColor != other.trailingIconColor) return false
        if (disabledTrailingIconColor != other.disabledTrailingIconColor) return false
        if (focusedTrailingIconColor != other.focusedTrailingIconColor) return false
        return true
    }
}
