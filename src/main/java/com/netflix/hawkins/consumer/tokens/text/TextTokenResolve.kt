/*
 * Re-exports the compose-package theme local and colour resolution under several names, and every
 * function forwards to the aliased resolveColor. The forms taking a Theme are plain functions
 * usable anywhere. The read-only composable forms call the one-argument overload, so they run only
 * inside composition.
 */
package com.netflix.hawkins.consumer.tokens.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme as ComposeLocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor as composeResolveColor

/** The same theme local as [com.netflix.hawkins.consumer.tokens.compose.LocalTheme]. */
val LocalTheme: ProvidableCompositionLocal<Theme> get() = ComposeLocalTheme

fun resolveColor(token: HawkinsToken.ColorToken, theme: Theme): Color = composeResolveColor(token, theme)

/**
 * Same name as the overload above; Kotlin picks between them by argument count.
 */
@Composable
@ReadOnlyComposable
fun resolveColor(token: HawkinsToken.ColorToken): Color = composeResolveColor(token)

@Composable
@ReadOnlyComposable
fun colorOf(token: HawkinsToken.ColorToken): Color = composeResolveColor(token)

fun HawkinsToken.ColorToken.colorFor(theme: Theme): Color = composeResolveColor(this, theme)

@Composable
@ReadOnlyComposable
fun HawkinsToken.ColorToken.composeColor(): Color = composeResolveColor(this)

/** Resolves colour tokens against the current theme. */
object ColorTokens {
    // Shares its name with ColorTokens types in other packages, so imports must pick one.
    @Composable
    @ReadOnlyComposable
    fun resolve(token: HawkinsToken.ColorToken): Color = composeResolveColor(token)
}
