/*
 * Renders design-token text in Compose by turning color and typography tokens into a concrete
 * color and text style, then handing the result to Material3 Text. ContentText is the entry point
 * for content. Plain strings go through TokenText and ColorText. Markup strings are parsed into an
 * AnnotatedString by MarkupText and drawn by AnnotatedTokenText. Markdown is passed to
 * NetflixText. Theme and typography default to the LocalTheme and LocalTextTypography composition
 * locals, read where each composable is called, so a provider higher in the tree changes every
 * call that omits them.
 */
package com.netflix.hawkins.consumer.component.text

import android.annotation.SuppressLint
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.netflix.hawkins.consumer.component.markup.FontTextStyleRegistry
import com.netflix.hawkins.consumer.component.markup.fontTextStyleRegistry
import com.netflix.hawkins.consumer.component.markup.parseMarkup
import com.netflix.hawkins.consumer.component.type.ComponentType
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveAnnotatedString
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.resolveString
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf

// Typography token used by the text composables when none is passed explicitly.
@SuppressLint("ComposeCompositionLocalUsage")
val LocalTextTypography: ProvidableCompositionLocal<Tokens.Typography> =
  compositionLocalOf { Tokens.Typography.Default }

/**
 * Resolves colorToken against theme into a Color and defers all drawing to ColorText, so
 * plain-string callers get the same string resolution and style as direct ColorText users. With
 * maxLines at Int.MAX_VALUE, the Ellipsis default only takes effect when a caller lowers maxLines
 * or the layout bounds the height.
 */
@Composable
fun TokenText(
  text: String,
  modifier: Modifier = Modifier,
  colorToken: Tokens.Color = Tokens.Color.Default,
  theme: Theme = LocalTheme.current,
  typography: Tokens.Typography = LocalTextTypography.current,
  letterSpacing: TextUnit = TextUnit.Unspecified,
  textDecoration: TextDecoration? = null,
  align: TextAlign? = null,
  lineHeight: TextUnit = TextUnit.Unspecified,
  overflow: TextOverflow = TextOverflow.Ellipsis,
  softWrap: Boolean = true,
  minLines: Int = 1,
  maxLines: Int = Int.MAX_VALUE,
  onTextLayout: (TextLayoutResult) -> Unit = {}
) {
  ColorText(
    text = text,
    color = resolveColor(colorToken, theme),
    modifier = modifier,
    typography = typography,
    letterSpacing = letterSpacing,
    textDecoration = textDecoration,
    align = align,
    lineHeight = lineHeight,
    overflow = overflow,
    softWrap = softWrap,
    minLines = minLines,
    maxLines = maxLines,
    onTextLayout = onTextLayout
  )
}

/**
 * Counterpart of ColorText for text that is already annotated; it is private and is reached only
 * from MarkupText.
 */
@Composable
private fun AnnotatedTokenText(
  textAnnotatedString: AnnotatedString,
  modifier: Modifier = Modifier,
  colorToken: Tokens.Color = Tokens.Color.Default,
  theme: Theme = LocalTheme.current,
  typography: Tokens.Typography = LocalTextTypography.current,
  letterSpacing: TextUnit = TextUnit.Unspecified,
  textDecoration: TextDecoration? = null,
  align: TextAlign? = null,
  lineHeight: TextUnit = TextUnit.Unspecified,
  overflow: TextOverflow = TextOverflow.Ellipsis,
  softWrap: Boolean = true,
  minLines: Int = 1,
  maxLines: Int = Int.MAX_VALUE,
  onTextLayout: (TextLayoutResult) -> Unit = {},
) {
  // The typography goes in as the base style, and the explicit arguments are layered over it by
  // Text. Unspecified sizes and null decoration or alignment fall back to the style, so with
  // letterSpacing left at TextUnit.Unspecified, the typography's own spacing is used.
  Text(
    text = resolveAnnotatedString(textAnnotatedString, LocalContext.current),
    modifier = modifier,
    color = resolveColor(colorToken, theme),
    letterSpacing = letterSpacing,
    textDecoration = textDecoration,
    textAlign = align,
    lineHeight = lineHeight,
    overflow = overflow,
    softWrap = softWrap,
    maxLines = maxLines,
    minLines = minLines,
    onTextLayout = onTextLayout,
    style = textStyleOf(typography)
  )
}

/**
 * Chooses the rendering path from the TextContent subtype, and the when expression covers Plain,
 * Markup and Markdown. onParseText is only consulted for Markup content.
 */
@Composable
fun ContentText(
  text: TextContent,
  modifier: Modifier = Modifier,
  colorToken: Tokens.Color = Tokens.Color.Default,
  theme: Theme = LocalTheme.current,
  typography: Tokens.Typography = LocalTextTypography.current,
  letterSpacing: TextUnit = TextUnit.Unspecified,
  textDecoration: TextDecoration? = null,
  align: TextAlign? = null,
  lineHeight: TextUnit = TextUnit.Unspecified,
  overflow: TextOverflow = TextOverflow.Ellipsis,
  softWrap: Boolean = true,
  minLines: Int = 1,
  maxLines: Int = Int.MAX_VALUE,
  onParseText: ((String) -> Unit)? = null,
  onTextLayout: (TextLayoutResult) -> Unit = {}
) {
  // The Markdown branch passes only text, modifier, typography, colorToken and align. Theme,
  // letter spacing, decoration, line height, overflow, wrapping, line limits and onTextLayout do
  // not reach it.
  when (text) {
    is TextContent.Plain -> TokenText(
      text = text.value,
      modifier = modifier,
      colorToken = colorToken,
      theme = theme,
      typography = typography,
      letterSpacing = letterSpacing,
      textDecoration = textDecoration,
      align = align,
      lineHeight = lineHeight,
      overflow = overflow,
      softWrap = softWrap,
      minLines = minLines,
      maxLines = maxLines,
      onTextLayout = onTextLayout
    )
    is TextContent.Markup -> {
      // A null onParseText is replaced by an empty lambda, because MarkupText requires a non-null
      // callback.
      MarkupText(
        textString = text.value,
        onParseText = onParseText ?: {},
        modifier = modifier,
        colorToken = colorToken,
        theme = theme,
        typography = typography,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        align = align,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        minLines = minLines,
        maxLines = maxLines,
        onTextLayout = onTextLayout
      )
    }
    is TextContent.Markdown -> NetflixText(text, modifier, typography, colorToken, align)
  }
}

/**
 * Takes an already resolved Color rather than a token, for callers that compute the color
 * themselves; TokenText is the token-based wrapper over it.
 */
@Composable
fun ColorText(
  text: String,
  color: Color,
  modifier: Modifier = Modifier,
  typography: Tokens.Typography = LocalTextTypography.current,
  letterSpacing: TextUnit = TextUnit.Unspecified,
  textDecoration: TextDecoration? = null,
  align: TextAlign? = null,
  lineHeight: TextUnit = TextUnit.Unspecified,
  overflow: TextOverflow = TextOverflow.Ellipsis,
  softWrap: Boolean = true,
  minLines: Int = 1,
  maxLines: Int = Int.MAX_VALUE,
  onTextLayout: (TextLayoutResult) -> Unit = {}
) {
  // The raw string is passed through resolveString with the current Context before display, so the
  // caller's value is not shown verbatim.
  Text(
    text = resolveString(text, LocalContext.current),
    modifier = modifier,
    color = color,
    letterSpacing = letterSpacing,
    textDecoration = textDecoration,
    textAlign = align,
    lineHeight = lineHeight,
    overflow = overflow,
    softWrap = softWrap,
    maxLines = maxLines,
    minLines = minLines,
    onTextLayout = onTextLayout,
    style = textStyleOf(typography)
  )
}

// Builds the annotated text from the string with the registry's styles, then renders it.
@Composable
private fun MarkupText(
  textString: String,
  onParseText: (String) -> Unit,
  modifier: Modifier = Modifier,
  colorToken: Tokens.Color = Tokens.Color.Default,
  theme: Theme = LocalTheme.current,
  typography: Tokens.Typography = LocalTextTypography.current,
  letterSpacing: TextUnit = TextUnit.Unspecified,
  textDecoration: TextDecoration? = null,
  align: TextAlign? = null,
  lineHeight: TextUnit = TextUnit.Unspecified,
  overflow: TextOverflow = TextOverflow.Ellipsis,
  softWrap: Boolean = true,
  minLines: Int = 1,
  maxLines: Int = Int.MAX_VALUE,
  onTextLayout: (TextLayoutResult) -> Unit = {},
  componentType: ComponentType = ComponentType.Secondary,
  hawkinsFontTextStyleRegistry: FontTextStyleRegistry = fontTextStyleRegistry(
    theme,
    componentType
  ),
  onExceptionHandler: (Exception) -> Boolean = {
    true
  }
) {
  // parseMarkup receives the registry built from theme and the Secondary component type unless one
  // is supplied. The default exception handler returns true for every exception. The resulting
  // AnnotatedString is rebuilt on each recomposition, since it is not remembered.
  val textAnnotatedString =
    parseMarkup(
      textString,
      hawkinsFontTextStyleRegistry,
      onParseText,
      onExceptionHandler
    )

  // Color, theme and typography are forwarded unchanged, so styles applied by the registry sit on
  // top of the base typography and color that AnnotatedTokenText sets. Every layout result is
  // relayed to the caller's onTextLayout.
  AnnotatedTokenText(
    textAnnotatedString = textAnnotatedString,
    modifier = modifier,
    colorToken = colorToken,
    theme = theme,
    typography = typography,
    letterSpacing = letterSpacing,
    textDecoration = textDecoration,
    align = align,
    lineHeight = lineHeight,
    overflow = overflow,
    softWrap = softWrap,
    minLines = minLines,
    maxLines = maxLines,
    onTextLayout = {
      onTextLayout(it)
    }
  )
}
