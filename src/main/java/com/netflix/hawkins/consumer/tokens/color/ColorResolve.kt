/*
 * Re-exports the compose package's colour lookups under this package. One takes an explicit Theme;
 * the others read the current theme from the composition and must be called from composable code.
 */
package com.netflix.hawkins.consumer.tokens.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor as composeResolveColor

/**
 * Needs no composition, so it can run outside composable code, such as when a theme is chosen by
 * hand.
 */
fun resolveColor(token: HawkinsToken.ColorToken, theme: Theme): Color = composeResolveColor(token, theme)

@Composable
@ReadOnlyComposable
fun resolveColor(token: HawkinsToken.ColorToken): Color = composeResolveColor(token)

/**
 * tokenColor and ColorResolver.resolve are the same lookup as the composable resolveColor above,
 * under other names.
 */
@Composable
@ReadOnlyComposable
fun tokenColor(token: HawkinsToken.ColorToken): Color = composeResolveColor(token)

/** Resolves colour tokens against the current theme. */
object ColorResolver {
    @Composable
    @ReadOnlyComposable
    fun resolve(token: HawkinsToken.ColorToken): Color = composeResolveColor(token)
}
