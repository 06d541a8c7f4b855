package com.netflix.hawkins.consumer.component.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.netflix.hawkins.consumer.component.color.ColorStyle
import com.netflix.hawkins.consumer.component.markdown.MetricStyles
import com.netflix.hawkins.consumer.component.markdown.toAnnotatedString
import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.TypeRole
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme

/**
 * [text] drawn with Hawkins tokens. Markdown is parsed into styled spans and links (a link opens
 * through the URI handler; text that does not parse is shown as it is); other content is shown as
 * it is.
 */
@Composable
fun NetflixText(
    text: TextContent,
    modifier: Modifier = Modifier,
    typography: HawkinsToken.TypographyToken = TypeRole.Body,
    color: HawkinsToken.ColorToken = ColorRole.TextPrimary,
    textAlign: TextAlign? = null,
) {
    val theme = LocalTheme.current
    val uriHandler = LocalUriHandler.current
    val content = if (text is TextContent.Markdown) {
        val styles = MetricStyles.createMetric(
            theme, ColorStyle(color), TextStyle.Default, TextStyle.Default, TextStyle.Default,
            TextStyle.Default, TextStyle.Default, TextStyle.Default, SpanStyle(),
        )
        toAnnotatedString(text.value, styles, { uriHandler.openUri(it) }, { false })
    } else {
        AnnotatedString(text.value)
    }
    Text(content, modifier, color = theme.color(color.role), textAlign = textAlign, style = typography.typeRole.style)
}
