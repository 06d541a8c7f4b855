/*
 * Wraps Compose content in a MaterialTheme whose colors and typography are resolved from design
 * tokens for either the dark or the light token theme. It also sets the default content color from
 * the content token. The chosen Theme is passed to the content lambda, so the content can resolve
 * further tokens against the same theme.
 */
package com.netflix.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.netflix.hawkins.consumer.component.theme.ThemedColor
import com.netflix.hawkins.consumer.component.theme.ThemedColors
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.text.ColorResolver
import com.netflix.hawkins.consumer.tokens.text.TextStyleResolver

@Composable
fun ThemePreview(
    darkTheme: Boolean = true,
    content: @Composable (Theme) -> Unit) {
    // Dark is the default. Passing false resolves every color token for Theme.Light, but the
    // scheme is still built with darkColorScheme, so any role not set here keeps its dark default.
    val theme: Theme = if (darkTheme) Theme.Dark else Theme.Light
    // Only the large size of each type group has its own token. The medium and small sizes share
    // one token, so titleMedium and titleSmall, for example, render identically.
    MaterialTheme(
        colorScheme = darkColorScheme(
            surface = ColorResolver.resolve(Tokens.Color.primary, theme),
            onSurface = ColorResolver.resolve(Tokens.Color.onPrimary, theme),
            primary = ColorResolver.resolve(Tokens.Color.primary, theme),
            onPrimary = ColorResolver.resolve(Tokens.Color.onPrimary, theme),
            secondary = ColorResolver.resolve(Tokens.Color.error, theme),
            onSecondary = ColorResolver.resolve(Tokens.Color.onSecondary, theme)
        ),
        typography = Typography(
            displayLarge = TextStyleResolver.resolve(Tokens.Text.displayLarge),
            displayMedium = TextStyleResolver.resolve(Tokens.Text.display),
            displaySmall = TextStyleResolver.resolve(Tokens.Text.display),
            headlineLarge = TextStyleResolver.resolve(Tokens.Text.headlineLarge),
            headlineMedium = TextStyleResolver.resolve(Tokens.Text.headline),
            headlineSmall = TextStyleResolver.resolve(Tokens.Text.headline),
            titleLarge = TextStyleResolver.resolve(Tokens.Text.titleLarge),
            titleMedium = TextStyleResolver.resolve(Tokens.Text.title),
            titleSmall = TextStyleResolver.resolve(Tokens.Text.title),
            bodyLarge = TextStyleResolver.resolve(Tokens.Text.bodyLarge),
            bodyMedium = TextStyleResolver.resolve(Tokens.Text.bodyMedium),
            bodySmall = TextStyleResolver.resolve(Tokens.Text.bodySmall),
            labelLarge = TextStyleResolver.resolve(Tokens.Text.labelLarge),
            labelMedium = TextStyleResolver.resolve(Tokens.Text.label),
            labelSmall = TextStyleResolver.resolve(Tokens.Text.label)
        )
    ) {
        // Material text and icons read LocalContentColor when no color is given, so this makes the
        // content token their default inside this theme.
        CompositionLocalProvider(
            LocalContentColor provides (
                ThemedColors.resolve(
                    ThemedColor(theme, Tokens.Color.content)
                )
            )
        ) {
            // The content receives the same Theme used above, which keeps its own token lookups
            // consistent with the color scheme.
            content(theme)
        }
    }
}
