package com.netflix.hawkins.consumer.component.markdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import ma.a
import ma.d_2
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.b_2
import org.intellij.markdown.c_2
import org.intellij.markdown.flavours.commonmark.a_2
import kotlin.text.MatchResult
import kotlin.text.Regex

@Composable
internal fun toAnnotatedString(
    s: String,
    metric: MarkdownTextStyles,
    onLinkClick: (String) -> Unit,
    onError: (Exception) -> Boolean,
): AnnotatedString {
    // Delegates to parseMarkdown, so parse failures are handled the same way as in parseMarkdown.
    return parseMarkdown(s, metric, onLinkClick, onError)
}

private fun handleLinkClick(
    onLinkClick: (String) -> Unit,
    s: String,
    annotation: LinkAnnotation,
) {
    onLinkClick(s)
}

private fun parseMarkdown(
    s: String,
    metric: MarkdownTextStyles,
    onLinkClick: (String) -> Unit,
    onError: (Exception) -> Boolean,
): AnnotatedString {
    // With onError returning true the failure is rethrown; otherwise the raw input comes back as
    // unstyled text.
    return try {
        val flavour = a_2()
        val parsedTree = org.intellij.markdown.parser.c_2(flavour).a(s)
        val builder = AnnotatedString.Builder()
        appendNode(builder, s, metric, parsedTree, 0, onLinkClick)
        builder.toAnnotatedString()
    } catch (e: Exception) {
        if (onError(e)) {
            // The message holds only character counts and the length, so the input text itself
            // never goes into the exception.
            throw Exception("Failed to parse markdown: ${s.count { it == '[' }} ${s.count { it == ']' }} ${s.count { it == '(' }} ${s.count { it == ')' }} ${s.count { it == '*' }} ${s.count { it == '_' }} ${s.length}", e)
        } else {
            AnnotatedString(s)
        }
    }
}

/**
 * Group 1 is the escaped punctuation character, so a match of "\*" is replaced with "*".
 */
private fun unescape(result: MatchResult): CharSequence {
    val value = result.groups[1]?.value
    return value ?: ""
}

private fun appendNode(
    builder: AnnotatedString.Builder,
    source: String,
    metric: MarkdownTextStyles,
    node: ASTNode,
    depth: Int,
    onLinkClick: (String) -> Unit,
): AnnotatedString.Builder {
    when (node.type) {
        b_2.b,
        b_2.k,
        -> {
            node.children.forEach {
                appendNode(builder, source, metric, it, depth + 1, onLinkClick)
            }
        }
        b_2.x,
        b_2.z,
        b_2.y,
        b_2.A,
        b_2.B,
        b_2.C,
        b_2.D,
        b_2.E,
        -> {
            val spanStyle = when (node.type) {
                b_2.x, b_2.z -> {
                    metric.heading1Style()
                }
                b_2.y, b_2.A -> {
                    metric.heading2Style()
                }
                b_2.B -> metric.heading3Style()
                b_2.C -> metric.heading4Style()
                b_2.D -> metric.heading5Style()
                b_2.E -> metric.heading6Style()
                else -> metric.heading1Style()
            }
            // Only weight, size and family are copied; other properties of the heading TextStyle
            // are not applied.
            val index = builder.pushStyle(
                SpanStyle(
                    fontWeight = spanStyle.fontWeight,
                    fontSize = spanStyle.fontSize,
                    fontFamily = spanStyle.fontFamily,
                ),
            )
            try {
                // The first child is the heading marker
                node.children.subList(1, node.children.size).forEach {
                    appendNode(builder, source, metric, it, depth + 1, onLinkClick)
                }
            } finally {
                // Popping in finally keeps the style stack balanced even if a child throws.
                builder.pop(index)
            }
        }
        c_2.t -> {
            // Children of type c_2.N are never appended.
            node.children.filter { it.type != c_2.N }.forEach {
                appendNode(builder, source, metric, it, depth + 1, onLinkClick)
            }
        }
        b_2.m -> {
            val style = if (metric.boldStyle() != null) {
                // Calls boldStyle again because a function result can't be smart-cast after the
                // null check.
                val textStyle = requireNotNull(metric.boldStyle())
                SpanStyle(
                    fontWeight = textStyle.fontWeight,
                    fontSize = textStyle.fontSize,
                    fontFamily = textStyle.fontFamily,
                )
            } else {
                SpanStyle(
                    fontWeight = FontWeight.Bold,
                )
            }
            val index = builder.pushStyle(style)
            try {
                // Skip the two delimiter characters on each side
                node.children.drop(2).dropLast(2).forEach {
                    appendNode(builder, source, metric, it, depth + 1, onLinkClick)
                }
            } finally {
                builder.pop(index)
            }
        }
        b_2.l -> {
            val index = builder.pushStyle(
                SpanStyle(
                    fontStyle = FontStyle.Italic,
                ),
            )
            try {
                // Skip the single delimiter character on each side
                node.children.drop(1).dropLast(1).forEach {
                    appendNode(builder, source, metric, it, depth + 1, onLinkClick)
                }
            } finally {
                builder.pop(index)
            }
        }
        b_2.s -> {
            // If either child is missing, the whole node contributes no text.
            val title = node.children.findLast { it.type == b_2.p } ?: return builder
            var url: ASTNode = node.children.find { it.type == b_2.r } ?: return builder
            // The size check keeps subList's range valid. With exactly two children the result is
            // empty.
            if (url.type == b_2.r && url.children.size >= 2) {
                // Drop the enclosing brackets
                url = d_2(b_2.r, url.children.subList(1, url.children.size - 1))
            }
            // The text of the last b_2.p child becomes the link target, and the b_2.r node is
            // rendered as the visible text. With two or fewer children nothing is appended.
            if (title.children.size > 2) {
                val urlString = title.a(source).toString()
                builder.i()
                builder.l(LinkAnnotation.Url(urlString) { handleLinkClick(onLinkClick, urlString, it) })
                val index = builder.pushStyle(metric.linkStyle())
                try {
                    appendNode(builder, source, metric, url, depth + 1, onLinkClick)
                } finally {
                    builder.pop(index)
                }
                builder.j()
            }
        }
        b_2.c -> {
            node.children.filter { it.type == b_2.e }.forEach {
                // Each b_2.e child becomes one line: a bullet and two tabs, then its content
                // without c_2.A children, then a newline. Other children are ignored.
                builder.append("\u2022\t\t")
                it.children.filter { it.type != c_2.A }.forEach {
                    appendNode(builder, source, metric, it, depth + 1, onLinkClick)
                }
                builder.append("\n")
            }
        }
        else -> {
            // Any type not matched above is appended as its raw source text.
            val str = node.a(source).toString()
            // Remove the backslash from escaped punctuation
            builder.append(
                str.replace(Regex("\\\\([!\"#$%&'()*+,\\-./:;<=>?@\\[\\\\\\]^_`{|}~])"), ::unescape),
            )
        }
    }
    return builder
}
