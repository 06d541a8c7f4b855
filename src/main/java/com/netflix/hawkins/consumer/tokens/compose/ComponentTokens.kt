/*
 * Builds a button's colours, sizes and typography for one theme. ButtonColorTokens resolves every
 * colour once, at construction, from its Theme, and ButtonContentColors can replace the enabled
 * and disabled content colours of all button types at once. buttonTokens assembles the three
 * parts, using the theme from LocalTheme unless one is passed in. Sizes and type styles are fixed
 * defaults that no theme changes.
 */
package com.netflix.hawkins.consumer.tokens.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.TypeRole

/** Tokens of one component, resolved against a theme. */
object ComponentTokens {
    class ButtonTokens(val colors: ButtonColorTokens, val sizes: ButtonSizeTokens, val typography: ButtonTypography)

    /** Content colours that replace those of the button type; null keeps the type's own. */
    class ButtonContentColors(val content: Color? = null, val disabledContent: Color? = null)

    /**
     * Colours are stored as values, not read on demand, so a different theme needs a new instance;
     * buttonTokens creates one on every call.
     */
    class ButtonColorTokens(private val theme: Theme, override: ButtonContentColors = ButtonContentColors()) {
        private fun c(role: ColorRole) = theme.color(role)
        private val content = override.content
        private val disabledContent = override.disabledContent
        val primaryContainer: Color = c(ColorRole.SurfaceInverse)
        /**
         * An override content colour applies to every button type. With no override, a primary
         * button in Dark gets TextInverse's dark value 0xFF141414 on a SurfaceInverse container.
         */
        val primaryContent: Color = content ?: c(ColorRole.TextInverse)
        val primaryDisabledContainer: Color = c(ColorRole.SurfaceDisabled)
        val primaryDisabledContent: Color = disabledContent ?: c(ColorRole.TextDisabled)
        val primaryRipple: Color = c(ColorRole.SurfaceInversePressed)
        val secondaryContainer: Color = c(ColorRole.SurfaceElevated)
        val secondaryContent: Color = content ?: c(ColorRole.TextPrimary)
        val secondaryDisabledContainer: Color = c(ColorRole.SurfaceDisabled)
        val secondaryDisabledContent: Color = disabledContent ?: c(ColorRole.TextDisabled)
        val secondaryRipple: Color = c(ColorRole.SurfacePressed)
        /**
         * Tertiary and supplemental containers are Transparent, so those buttons show what lies
         * behind them; only supplemental adds a border.
         */
        val tertiaryContainer: Color = c(ColorRole.Transparent)
        val tertiaryContent: Color = content ?: c(ColorRole.TextPrimary)
        val tertiaryDisabledContent: Color = disabledContent ?: c(ColorRole.TextDisabled)
        val tertiaryRipple: Color = c(ColorRole.Ripple)
        val supplementalContainer: Color = c(ColorRole.Transparent)
        val supplementalContent: Color = content ?: c(ColorRole.TextPrimary)
        val supplementalDisabledContainer: Color = c(ColorRole.Transparent)
        val supplementalDisabledContent: Color = disabledContent ?: c(ColorRole.TextDisabled)
        val supplementalRipple: Color = c(ColorRole.Ripple)
        val supplementalBorder: Color = c(ColorRole.Border)
        val supplementalDisabledBorder: Color = c(ColorRole.BorderDisabled)
        val brandContainer: Color = c(ColorRole.Brand)
        /**
         * Brand content defaults to Color.White rather than to a role, so without an override it
         * stays the same in both themes.
         */
        val brandContent: Color = content ?: Color.White
        val brandDisabledContainer: Color = c(ColorRole.BrandDisabled)
        val brandDisabledContent: Color = disabledContent ?: c(ColorRole.TextDisabled)
        val brandRipple: Color = c(ColorRole.BrandPressed)
    }

    /**
     * Top and bottom padding are equal for each size: 6dp for small, 10dp for standard and 14dp
     * for large, with 16dp horizontal padding.
     */
    class ButtonSizeTokens(
        val borderWidth: Dp = 1.dp,
        val cornerRadius: Dp = 4.dp,
        val iconGap: Dp = 8.dp,
        val horizontalPadding: Dp = 16.dp,
        val smallPaddingTop: Dp = 6.dp,
        val smallPaddingBottom: Dp = 6.dp,
        val standardPaddingTop: Dp = 10.dp,
        val standardPaddingBottom: Dp = 10.dp,
        val largePaddingTop: Dp = 14.dp,
        val largePaddingBottom: Dp = 14.dp,
    )

    /**
     * Default arguments read their TypeRole style at construction: small is 12sp at weight 500,
     * standard 14sp at 500 and large 16sp at 700.
     */
    class ButtonTypography(
        val small: TextStyle = TypeRole.LabelSmall.style,
        val standard: TextStyle = TypeRole.Label.style,
        val large: TextStyle = TypeRole.BodyStrong.style,
    )
}

/**
 * Builds fresh token objects on every call. Passing a theme lets a caller get, for example, Light
 * button tokens inside a tree whose LocalTheme is Dark.
 */
@Composable
fun buttonTokens(theme: Theme = LocalTheme.current): ComponentTokens.ButtonTokens =
    ComponentTokens.ButtonTokens(
        ComponentTokens.ButtonColorTokens(theme),
        ComponentTokens.ButtonSizeTokens(),
        ComponentTokens.ButtonTypography(),
    )
