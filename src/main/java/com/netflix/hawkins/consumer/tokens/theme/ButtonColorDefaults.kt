package com.netflix.hawkins.consumer.tokens.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.ComponentTokens
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme as ComposeLocalTheme

/** Builds button tokens whose content colours are replaced. */
object ButtonColorDefaults {
    /** Content colours by state; null keeps the button type's own colour. */
    class ColorSpec(
        val contentColor: Color?,
        val contentColorPressed: Color?,
        val contentColorHovered: Color?,
        val contentColorDisabled: Color?,
        val contentColorFocused: Color?,
    )

    fun colors(
        contentColor: Color? = null,
        contentColorPressed: Color? = null,
        contentColorHovered: Color? = null,
        contentColorDisabled: Color? = null,
        contentColorFocused: Color? = null,
    ): ColorSpec = ColorSpec(contentColor, contentColorPressed, contentColorHovered, contentColorDisabled, contentColorFocused)

    /** The button tokens of the current theme with [colors]; null sizes or typography keep the defaults. */
    @Composable
    fun buttonColors(
        colors: ColorSpec,
        sizes: ComponentTokens.ButtonSizeTokens?,
        typography: ComponentTokens.ButtonTypography?,
        theme: Theme = ComposeLocalTheme.current,
    ): ComponentTokens.ButtonTokens = ComponentTokens.ButtonTokens(
        ComponentTokens.ButtonColorTokens(theme, ComponentTokens.ButtonContentColors(colors.contentColor, colors.contentColorDisabled)),
        sizes ?: ComponentTokens.ButtonSizeTokens(),
        typography ?: ComponentTokens.ButtonTypography(),
    )
}
