/*
 * Supplies fixed button dimensions and the two composables that draw a button. ButtonBackground
 * paints a box in a colour that depends on state. ButtonSurface gathers labels, icons and slots,
 * works out content padding from size and from whether a leading icon is present, and hands
 * everything to ButtonContentSlot inside WithButtonLabels and then WithButtonSize. Its default
 * content is a ButtonBackground built from the same metric, colours, shape and state, so
 * background and content share one colour source unless a caller passes its own content.
 */
package com.netflix.hawkins.c.b

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.core.style.ButtonColors
import com.netflix.hawkins.core.style.ButtonStyle
import com.netflix.hawkins.consumer.component.input.ButtonLabels
import com.netflix.hawkins.consumer.component.input.ButtonSize

/**
 * These values are kept private and read only through the accessor functions below.
 */
private val BUTTON_HEIGHT          = 56.dp
private val BUTTON_MIN_WIDTH       = 48.dp
private val ZERO_PADDING           = 0.dp

fun buttonHeight(): Dp = BUTTON_HEIGHT

fun buttonMinWidth(): Dp = BUTTON_MIN_WIDTH

fun zeroPadding(): Dp = ZERO_PADDING

@Composable
fun ButtonBackground(
    metric: ButtonStyle,
    enabled: Boolean,
    selected: Boolean,
    interactionSource: InteractionSource,
    colors: ButtonColors,
    shape: Shape = metric.shape(),
) {
    // The colour comes from colors, chosen by enabled, selected and the interaction source, and is
    // painted in the given shape, which defaults to the metric's shape.
    Box(Modifier.background(color = colors.backgroundColor(enabled, selected, interactionSource).value, shape = shape))
}


/**
 * The defaults for shape, colors, contentPadding and content are computed from earlier parameters,
 * so they follow metric, size, labels and leadingIcon unless passed explicitly.
 */
@Composable
fun ButtonSurface(
    metric: ButtonStyle,
    text: String,
    label: @Composable () -> Unit,
    enabled: Boolean,
    selected: Boolean,
    textStyle: VisualTransformation,
    interactionSource: InteractionSource,
    size: ButtonSize,
    labels: ButtonLabels,
    isPrimary: Boolean = false,
    leadingIcon: (@Composable () -> Unit)?  = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    startSlot: (@Composable () -> Unit)? = null,
    endSlot: (@Composable () -> Unit)? = null,
    overlay: (@Composable () -> Unit)? = null,
    shape: Shape = metric.shape(),
    colors: ButtonColors = metric.colors(),
    contentPadding: PaddingValues = if (leadingIcon == null) {
        // Without a leading icon the style's default padding applies, whatever the size.
        ButtonStyle.defaultContentPadding()
    } else {
        // Icon padding is chosen by a when expression that must be exhaustive, so adding a
        // ButtonSize value stops compilation here until that value is handled.
        val iconPad  = when (size) {
            ButtonSize.Small    -> labels.smallIconPadding()
            ButtonSize.Standard -> labels.standardIconPadding()
        }
        // The gap uses an if instead, so any size other than Small, including one added later,
        // falls back to the standard gap.
        val iconGap  = if (size == ButtonSize.Small) labels.smallIconGap() else labels.standardIconGap()
        // For example, a Small button with a leading icon passes smallIconPadding as both of the
        // first two arguments and smallIconGap as both of the last two.
        ButtonStyle.contentPadding(iconPad, iconPad, iconGap, iconGap)
    },
    content: @Composable () -> Unit = {
        ButtonBackground(metric, enabled, selected, interactionSource, colors, shape)
    },
) {
    // Labels are provided outermost and size inside them, so ButtonContentSlot and everything it
    // renders run within both.
    WithButtonLabels(labels) {
        WithButtonSize(size) {
            // The slot object is built and invoked at once by the trailing (), and the
            // contentPadding worked out above reaches it as padding.
            ButtonContentSlot(
                text           = text,
                label          = label,
                textStyle      = textStyle,
                leadingIcon    = leadingIcon,
                trailingIcon   = trailingIcon,
                prefix         = prefix,
                suffix         = suffix,
                startSlot      = startSlot,
                endSlot        = endSlot,
                overlay        = overlay,
                selected       = selected,
                enabled        = enabled,
                isPrimary      = isPrimary,
                interactionSource = interactionSource,
                padding        = contentPadding,
                colors         = colors,
                content        = content,
            )()
        }
    }
}
