/*
 * Renders a text link in Compose whose color and weight come from theme tokens. When clickable, a
 * remembered interaction source feeds a pressed state, which switches the color to the pressed
 * token and the typography from Regular to Strong. Otherwise the text is drawn static with
 * text-color tokens in Strong weight. Both paths underline the text, and colors resolve against
 * the given theme, which defaults to the one from ThemeLocals.
 */
package com.netflix.hawkins.consumer.component.link

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration

import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.ui.ColorTokens
import com.netflix.hawkins.consumer.tokens.ui.ThemeLocals
import com.netflix.hawkins.consumer.tokens.ui.TypographyTokens

import androidx.compose.foundation.interaction.collectIsPressedAsState

/** Color token of a clickable link that is not pressed. */
fun linkColor(variant: LinkVariant): Token.Color = when (variant) {
    // Used only for the unpressed clickable state; the pressed and non-clickable colors are chosen
    // inside Link.
    LinkVariant.Primary -> Token.Color.LinkPrimary
    LinkVariant.Secondary -> Token.Color.LinkSecondary
}

@Composable
fun Link(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    theme: Theme = ThemeLocals.localTheme().current,
    variant: LinkVariant = LinkVariant.Primary,
    isClickable: Boolean = true
) {
    // pressedColor is read only when isClickable is true, and staticColor only when it is false.
    val pressedColor: Token.Color
    val staticColor: Token.Color
    when (variant) {
        LinkVariant.Primary -> {
            pressedColor = Token.Color.LinkPrimaryPressed
            staticColor = Token.Color.TextPrimary
        }

        LinkVariant.Secondary -> {
            pressedColor = Token.Color.LinkSecondaryPressed
            staticColor = Token.Color.TextSecondary
        }
    }
    // Remembered so the same source, and with it the press state, survives recomposition.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val typography = if (isPressed) Token.Typography.Strong else Token.Typography.Regular

    if (isClickable) {
        // remember returns the same instance, so presses on this Text drive isPressed above.
        val clickInteractionSource = remember { interactionSource }
        Text(
            text,
            modifier.clickable(
                interactionSource = clickInteractionSource,
                indication = null,
                enabled = true,
                onClickLabel = text,
                role = Role.Button,
                onClick = onClick
            ),
            color = if (isPressed) ColorTokens.resolve(pressedColor, theme)
            else ColorTokens.resolve(linkColor(variant), theme),
            style = TypographyTokens.resolve(typography).copy(
                textDecoration = TextDecoration.Underline
            )
        )
    } else {
        // Static link with no click handler or role, always drawn in Strong weight.
        Text(
            text,
            modifier = modifier,
            color = ColorTokens.resolve(staticColor, theme),
            style = TypographyTokens.resolve(Token.Typography.Strong).copy(
                textDecoration = TextDecoration.Underline
            )
        )
    }
}
