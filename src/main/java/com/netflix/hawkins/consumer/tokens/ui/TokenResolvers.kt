package com.netflix.hawkins.consumer.tokens.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.resolveTextStyle

/** The theme local that components read. */
object ThemeLocals {
    fun localTheme(): ProvidableCompositionLocal<Theme> = LocalTheme
}

/** Resolves colour tokens against a theme. */
object ColorTokens {
    fun resolve(token: HawkinsToken.ColorToken, theme: Theme): Color = resolveColor(token, theme)
}

/** Resolves typography tokens to text styles. */
object TypographyTokens {
    fun resolve(token: HawkinsToken.TypographyToken): TextStyle = resolveTextStyle(token)
}
