/*
 * Builds the MarkdownTextStyles that the Markdown renderer reads heading, bold and link styles
 * from. Heading styles are converted from the six typography heading tokens, and the link style
 * resolves the given color style against the theme and underlines it. The values are computed once
 * per call and captured by an anonymous implementation whose accessors return them unchanged.
 * Being composable, it can only be called from composition.
 */
package com.netflix.hawkins.consumer.component.markdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.netflix.hawkins.consumer.component.color.ColorStyle
import com.netflix.hawkins.consumer.component.color.colorToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.toColor
import com.netflix.hawkins.consumer.tokens.compose.toTextStyle
import com.netflix.hawkins.consumer.tokens.typography.heading.Heading1
import com.netflix.hawkins.consumer.tokens.typography.heading.Heading2
import com.netflix.hawkins.consumer.tokens.typography.heading.Heading3
import com.netflix.hawkins.consumer.tokens.typography.heading.Heading4
import com.netflix.hawkins.consumer.tokens.typography.heading.Heading5
import com.netflix.hawkins.consumer.tokens.typography.heading.Heading6

internal object MetricStyles {
    // The heading styles come from the typography tokens; the style parameters are not applied.
    @Composable
    fun createMetric(
        theme: Theme,
        metric: ColorStyle,
        h1Style: TextStyle,
        h2Style: TextStyle,
        h3Style: TextStyle,
        h4Style: TextStyle,
        h5Style: TextStyle,
        h6Style: TextStyle,
        linkStyle: SpanStyle,
    ): MarkdownTextStyles {
        // Each heading token is converted here; the renderer later keeps only its weight, size and
        // family.
        val h1 = Heading1.toTextStyle()
        val h2 = Heading2.toTextStyle()
        val h3 = Heading3.toTextStyle()
        val h4 = Heading4.toTextStyle()
        val h5 = Heading5.toTextStyle()
        val h6 = Heading6.toTextStyle()
        // This local link style is the one captured below, with its color taken from the color
        // style's token for the given theme.
        val linkStyle = SpanStyle(
            color = metric.colorToken().toColor(theme),
            textDecoration = TextDecoration.Underline,
        )
        // The accessors are plain getters over captured values, so repeated calls, such as the
        // renderer's two boldStyle calls, see the same result.
        return object : MarkdownTextStyles {
            override fun heading1Style() = h1
            override fun heading2Style() = h2
            override fun heading3Style() = h3
            override fun heading4Style() = h4
            override fun heading5Style() = h5
            override fun heading6Style() = h6
            override fun boldStyle(): TextStyle? = null // null makes strong text fall back to the default style
            override fun linkStyle() = linkStyle
        }
    }
}
