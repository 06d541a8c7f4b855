/*
 * Adds a CompositionLocal holding default typography, and a HawkinsText overload that takes a text
 * decoration and a resolved Color. Unlike the overloads in HawkinsText.kt, this one has no
 * defaults, so every call states each value. Its style token is used directly, with no fallback.
 */
package com.netflix.hawkins.consumer.component.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.HawkinsTokens

/** The typography that Hawkins text takes when its caller names none. */
val LocalHawkinsTextStyle: ProvidableCompositionLocal<HawkinsTokens.Typography> =
    staticCompositionLocalOf { HawkinsTokens.Typography.Body }

/** [HawkinsText] in an already resolved colour, with a text decoration (the discovery home's game name). */
@Composable
fun HawkinsText(
    text: String,
    color: Color,
    modifier: Modifier,
    style: HawkinsToken.TypographyToken,
    fontSize: TextUnit,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    lineHeight: TextUnit,
    overflow: TextOverflow,
    softWrap: Boolean,
    minLines: Int,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit,
) {
    // Text applies textDecoration only when it is non-null; null keeps the style's own decoration.
    // Typography comes from style.typeRole.style, and fontSize and lineHeight override it only
    // when they are not Unspecified.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style.typeRole.style,
    )
}
