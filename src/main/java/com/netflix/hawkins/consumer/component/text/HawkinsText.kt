/*
 * Turns Hawkins tokens into the values that Material3 Text takes. The token overload looks up the
 * colour role in the theme, then forwards everything to the Color overload, which picks the
 * typography and calls Text. Callers that already hold a Color skip the theme lookup. Both
 * overloads share the same defaults, so results match whichever one is called.
 */
package com.netflix.hawkins.consumer.component.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.TypeRole
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme

/**
 * Text drawn with a Hawkins colour token, resolved against [theme], and a typography token
 * ([style] wins over [typography] when both are given).
 */
@Composable
fun HawkinsText(
    text: String,
    modifier: Modifier = Modifier,
    color: HawkinsToken.ColorToken = ColorRole.TextPrimary,
    theme: Theme = LocalTheme.current,
    typography: HawkinsToken.TypographyToken = TypeRole.Body,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    style: HawkinsToken.TypographyToken? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Only the colour is resolved here. The other arguments are positional, so they must stay in
    // the Color overload's parameter order; swapping maxLines and minLines, both Int, would still
    // compile.
    HawkinsText(text, modifier, theme.color(color.role), typography, textAlign, maxLines, minLines, overflow, softWrap, style, fontSize, lineHeight, onTextLayout)
}

/** [HawkinsText] with an already resolved colour. */
@Composable
fun HawkinsText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    typography: HawkinsToken.TypographyToken = TypeRole.Body,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    style: HawkinsToken.TypographyToken? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // A null style falls back to typography, e.g. style = null with typography = TypeRole.Body
    // uses Body's TextStyle. fontSize and lineHeight stay Unspecified unless set, so the
    // typography's own values apply.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        style = (style ?: typography).typeRole.style,
        onTextLayout = onTextLayout,
    )
}
