/*
 * Provides two StyledText overloads that forward to HawkinsText. One takes a colour token and a
 * theme; the other takes a ready Color, with its typography passed as style.
 */
package com.netflix.hawkins.consumer.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.TypeRole
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme

/** [HawkinsText] under the name the checkbox and profile gate use. */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: HawkinsToken.ColorToken = ColorRole.TextPrimary,
    theme: Theme = LocalTheme.current,
    typography: HawkinsToken.TypographyToken = TypeRole.Body,
    textAlign: TextAlign? = null,
) {
    // maxLines, overflow and the other text options stay at HawkinsText's defaults, so this text
    // wraps with no line limit.
    HawkinsText(text = text, modifier = modifier, color = color, theme = theme, typography = typography, textAlign = textAlign)
}

/** [StyledText] in an already resolved colour. */
@Composable
fun StyledText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    style: HawkinsToken.TypographyToken = TypeRole.Body,
    textAlign: TextAlign? = null,
) {
    // Passing a Color selects HawkinsText's Color overload. Here style becomes that overload's
    // typography rather than its style override, so no override is set.
    HawkinsText(text = text, modifier = modifier, color = color, typography = style, textAlign = textAlign)
}
