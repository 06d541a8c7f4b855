package com.netflix.hawkins.consumer.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
) {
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
    )
}
