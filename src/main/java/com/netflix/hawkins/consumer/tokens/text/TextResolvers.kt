/*
 * Two objects forward to the compose-package resolvers, giving them an object-style call without
 * adding any logic.
 */
package com.netflix.hawkins.consumer.tokens.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.resolveTextStyle

/** Resolves colour tokens against a theme. */
object ColorResolver {
    /**
     * Not composable: the theme is passed in, so this works outside composition.
     */
    fun resolve(token: HawkinsToken.ColorToken, theme: Theme): Color = resolveColor(token, theme)
}

/** Resolves typography tokens to text styles. */
object TextStyleResolver {
    /**
     * Takes no theme; the style is whatever resolveTextStyle makes of the token alone.
     */
    fun resolve(token: HawkinsToken.TypographyToken): TextStyle = resolveTextStyle(token)
}
