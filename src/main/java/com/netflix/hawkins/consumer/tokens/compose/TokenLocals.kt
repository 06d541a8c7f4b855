/*
 * Holds the composition locals for theme and colour mode, and the free functions that turn tokens
 * into colours and styles and @string/ references into text. Every colour path ends in Theme.color
 * on the token's role, using either an explicit theme or LocalTheme, and every style path ends in
 * TypeRole.style.
 */
package com.netflix.hawkins.consumer.tokens.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.netflix.hawkins.consumer.tokens.ColorMode
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme

/** The theme that resolves tokens below it; dark unless a provider says otherwise. */
val LocalTheme: ProvidableCompositionLocal<Theme> = staticCompositionLocalOf { Theme.Dark }

/** The colour mode of the surface being drawn on. */
val LocalColorMode: ProvidableCompositionLocal<ColorMode> = compositionLocalOf { ColorMode.Dark }

fun resolveColor(token: HawkinsToken.ColorToken, theme: Theme): Color = theme.color(token.role)

/**
 * The JvmName keeps this extension from clashing with the two-argument resolveColor above, since
 * both compile to the same JVM signature.
 */
@JvmName("resolveTokenColor")
fun HawkinsToken.ColorToken.resolveColor(theme: Theme): Color = theme.color(role)

@Composable
@ReadOnlyComposable
fun resolveColor(token: HawkinsToken.ColorToken): Color = LocalTheme.current.color(token.role)

/**
 * Renamed on the JVM for the same reason, so it does not clash with the one-argument composable
 * resolveColor.
 */
@Composable
@ReadOnlyComposable
@JvmName("resolveTokenColor")
fun HawkinsToken.ColorToken.resolveColor(): Color = LocalTheme.current.color(role)

fun resolveTextStyle(token: HawkinsToken.TypographyToken): TextStyle = token.typeRole.style

@JvmName("resolveTokenTextStyle")
fun HawkinsToken.TypographyToken.resolveTextStyle(): TextStyle = typeRole.style

/** A text of the form `@string/name` is looked up in the app's strings; any other text is shown as it is. */
fun resolveString(text: String, context: Context): String {
    // Text without the prefix is returned unchanged, so plain strings pass straight through.
    if (!text.startsWith(STRING_REFERENCE)) return text
    // getIdentifier returns 0 when the app's package has no string of that name; for @string/title
    // it looks up the name title.
    val id = context.resources.getIdentifier(text.removePrefix(STRING_REFERENCE), "string", context.packageName)
    // An unknown name falls back to the original text, @string/ prefix included, instead of
    // failing.
    return if (id != 0) context.getString(id) else text
}

fun resolveAnnotatedString(text: AnnotatedString, context: Context): AnnotatedString {
    val resolved = resolveString(text.text, context)
    // Keeps the original, with its spans, when nothing was resolved; a resolved string becomes a
    // new AnnotatedString without spans.
    return if (resolved == text.text) text else AnnotatedString(resolved)
}

fun toAnnotatedString(text: String, context: Context): AnnotatedString = AnnotatedString(resolveString(text, context))

private const val STRING_REFERENCE = "@string/"

fun colorOf(token: HawkinsToken.ColorToken, theme: Theme): Color = resolveColor(token, theme)

@Composable
@ReadOnlyComposable
fun currentColorOf(token: HawkinsToken.ColorToken): Color = resolveColor(token)

@Composable
@ReadOnlyComposable
fun tokenColor(token: HawkinsToken.ColorToken): Color = resolveColor(token)

/** [token]'s colour in the current theme, read as a property (the game detail page's background). */
val HawkinsToken.ColorToken.current: Color
    /**
     * The getter is composable, so this property can be read only during composition.
     */
    @Composable
    @ReadOnlyComposable
    get() = resolveColor(this)

@JvmName("tokenToColor")
fun HawkinsToken.ColorToken.toColor(theme: Theme): Color = resolveColor(this, theme)

fun textStyleOf(token: HawkinsToken.TypographyToken): TextStyle = resolveTextStyle(token)

fun toTextStyle(token: HawkinsToken.TypographyToken): TextStyle = resolveTextStyle(token)

@JvmName("tokenToTextStyle")
fun HawkinsToken.TypographyToken.toTextStyle(): TextStyle = resolveTextStyle(this)
