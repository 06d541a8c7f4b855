package com.netflix.hawkins.consumer.component.markup

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.netflix.hawkins.consumer.component.type.ComponentType
import com.netflix.hawkins.consumer.tokens.Theme

/** The span style of each markup tag (`b`, `i`, `u`, `a`, …). */
class FontTextStyleRegistry(private val styles: Map<String, SpanStyle>) {
    fun styleOf(tag: String): SpanStyle? = styles[tag.lowercase()]
}

fun fontTextStyleRegistry(theme: Theme, componentType: ComponentType): FontTextStyleRegistry {
    val bold = SpanStyle(fontWeight = FontWeight.Bold)
    val italic = SpanStyle(fontStyle = FontStyle.Italic)
    return FontTextStyleRegistry(
        mapOf(
            "b" to bold,
            "strong" to bold,
            "i" to italic,
            "em" to italic,
            "u" to SpanStyle(textDecoration = TextDecoration.Underline),
            "a" to SpanStyle(color = theme.color(componentType.linkColor), textDecoration = TextDecoration.Underline),
        )
    )
}

private val TAG = Regex("<(/?)([A-Za-z]+)[^>]*>")

/**
 * Parses `<tag>…</tag>` markup into an annotated string styled by [registry], and hands the plain
 * text to [onParseText]. A tag that is not closed in order throws, unless [onExceptionHandler]
 * takes the exception (returns true): then the text is shown as it is.
 */
fun parseMarkup(
    text: String,
    registry: FontTextStyleRegistry,
    onParseText: (String) -> Unit,
    onExceptionHandler: (Exception) -> Boolean,
): AnnotatedString {
    val parsed = try {
        buildAnnotatedString {
            val open = ArrayDeque<String>()
            var last = 0
            for (match in TAG.findAll(text)) {
                append(text.substring(last, match.range.first))
                last = match.range.last + 1
                val tag = match.groupValues[2].lowercase()
                if (match.groupValues[1].isEmpty()) {
                    open.addLast(tag)
                    pushStyle(registry.styleOf(tag) ?: SpanStyle())
                } else {
                    require(open.lastOrNull() == tag) { "Unexpected closing tag </$tag>" }
                    open.removeLast()
                    pop()
                }
            }
            append(text.substring(last))
            require(open.isEmpty()) { "Unclosed tag <${open.last()}>" }
        }
    } catch (e: IllegalArgumentException) {
        if (!onExceptionHandler(e)) throw e
        AnnotatedString(text)
    }
    onParseText(parsed.text)
    return parsed
}
