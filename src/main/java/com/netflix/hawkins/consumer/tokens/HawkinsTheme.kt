/*
 * Groups the theme composition local and a composable colour lookup under one object. Both forward
 * to the compose package, so the theme read here is the one that package's LocalTheme provider
 * sets.
 */
package com.netflix.hawkins.consumer.tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/** The current Hawkins theme and the colours it gives tokens. */
object HawkinsTheme {
    val LocalTheme: ProvidableCompositionLocal<Theme> get() = com.netflix.hawkins.consumer.tokens.compose.LocalTheme

    object Colors {
        @Composable
        @ReadOnlyComposable
        fun resolve(token: HawkinsToken.ColorToken): Color = resolveColor(token)
    }
}
