/*
 * Gives HawkinsText three more entry names: Text, which names its typography type; a lowercase
 * text with few options; and Title, which uses Title typography and a resolved Color. Each
 * forwards by named arguments, so any option not named here takes HawkinsText's default.
 */
package com.netflix.hawkins.consumer.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.TypeRole
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme

/** [HawkinsText] with its typography named `type` (or `style`). */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: HawkinsToken.ColorToken = ColorRole.TextPrimary,
    type: HawkinsToken.TypographyToken = TypeRole.Body,
    theme: Theme = LocalTheme.current,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: HawkinsToken.TypographyToken? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // minLines and lineHeight are not forwarded, so they keep HawkinsText's defaults of 1 and
    // Unspecified. A non-null style still takes precedence over type.
    HawkinsText(
        text = text,
        modifier = modifier,
        color = color,
        theme = theme,
        typography = type,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        softWrap = softWrap,
        style = style,
        fontSize = fontSize,
        onTextLayout = onTextLayout,
    )
}

/** [HawkinsText] of [content] in a colour and typography token. */
@Composable
fun text(
    content: String,
    color: HawkinsToken.ColorToken,
    theme: Theme = LocalTheme.current,
    typography: HawkinsToken.TypographyToken = TypeRole.Body,
) {
    // No modifier parameter exists here, so this text always gets an empty Modifier.
    HawkinsText(text = content, color = color, theme = theme, typography = typography)
}

/** A title line in an already resolved colour. */
@Composable
fun Title(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    typography: HawkinsToken.TypographyToken = TypeRole.Title,
) {
    // Passing a Color picks the overload with no theme lookup; typography defaults to
    // TypeRole.Title.
    HawkinsText(text = text, modifier = modifier, color = color, typography = typography)
}
