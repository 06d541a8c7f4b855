/*
 * Gives this package the same theme local and colour forwarding as the text package, under partly
 * different names: toColor and tokenColor here, plus a second local, LocalHawkinsTheme.
 */
package com.netflix.hawkins.consumer.tokens.theme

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

/**
 * Same signature as text.resolveColor, so star-importing both packages makes calls to it
 * ambiguous.
 */
fun resolveColor(token: HawkinsToken.ColorToken, theme: Theme): Color = composeResolveColor(token, theme)

@Composable
@ReadOnlyComposable
fun resolveColor(token: HawkinsToken.ColorToken): Color = composeResolveColor(token)

/**
 * Receiver form of resolveColor(token, theme); it can be called outside composition.
 */
fun HawkinsToken.ColorToken.toColor(theme: Theme): Color = composeResolveColor(this, theme)

@Composable
@ReadOnlyComposable
fun tokenColor(token: HawkinsToken.ColorToken): Color = composeResolveColor(token)

/** The same theme local as [LocalTheme]. */
val LocalHawkinsTheme: ProvidableCompositionLocal<Theme> get() = ComposeLocalTheme
