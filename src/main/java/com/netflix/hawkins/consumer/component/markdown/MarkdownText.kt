/*
 * Converts a Markdown string into a styled AnnotatedString for Compose text. The string is parsed
 * with the CommonMark flavour of the IntelliJ markdown parser, and appendNode walks the resulting
 * tree recursively, appending text and pushing span styles and link annotations onto one shared
 * builder. Heading, bold and link styles come from the MarkdownTextStyles passed in, while italics
 * are fixed. Link clicks are forwarded to the caller's callback with the link target. Any
 * exception from parsing or rendering goes to onError, which decides between rethrowing and
 * falling back to the raw text.
 */
package com.netflix.hawkins.consumer.component.markdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import org.intellij.markdown.ast.CompositeASTNode
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser
import kotlin.text.MatchResult
import kotlin.text.Regex

/**
 * Entry point for composables; it delegates directly, so the string is parsed again on every call
 * with nothing cached.
 */
@Composable
internal fun toAnnotatedString(
    s: String,
    metric: MarkdownTextStyles,
    onLinkClick: (String) -> Unit,
    onError: (Exception) -> Boolean,
): AnnotatedString {
    return parseMarkdown(s, metric, onLinkClick, onError)
}

/**
 * Adapter used as the LinkAnnotation.Url click listener; it forwards only the captured target
 * string to the caller.
 */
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
    return try {
        // A new flavour and parser are created per call, and rendering starts from the tree root,
        // a MARKDOWN_FILE node handled by the container branch.
        val flavour = CommonMarkFlavourDescriptor()
        val parsedTree = MarkdownParser(flavour).buildMarkdownTreeFromString(s)
        val builder = AnnotatedString.Builder()
        appendNode(builder, s, metric, parsedTree, 0, onLinkClick)
        builder.toAnnotatedString()
    } catch (e: Exception) {
        // A true result rethrows with a message holding only counts of brackets, parentheses,
        // asterisks and underscores plus the length, not the text itself; false degrades to the
        // unstyled source string.
        if (onError(e)) {
            throw Exception("Failed to parse markdown: ${s.count { it == '[' }} ${s.count { it == ']' }} ${s.count { it == '(' }} ${s.count { it == ')' }} ${s.count { it == '*' }} ${s.count { it == '_' }} ${s.length}", e)
        } else {
            AnnotatedString(s)
        }
    }
}

/**
 * Regex replacement callback that returns the captured punctuation character, so for example \*
 * becomes *.
 */
private fun unescape(result: MatchResult): CharSequence {
    val value = result.groups[1]?.value
    return value ?: ""
}

/**
 * Renders one node into builder and returns that same builder. Containers recurse into their
 * children, while node types not listed, including leaf tokens, fall to the else branch, which
 * copies the node's source text.
 */
private fun appendNode(
    builder: AnnotatedString.Builder,
    source: String,
    metric: MarkdownTextStyles,
    node: ASTNode,
    depth: Int,
    onLinkClick: (String) -> Unit,
): AnnotatedString.Builder {
    when (node.type) {
        MarkdownElementTypes.MARKDOWN_FILE,
        MarkdownElementTypes.PARAGRAPH,
        -> {
            node.children.forEach {
                appendNode(builder, source, metric, it, depth + 1, onLinkClick)
            }
        }
        MarkdownElementTypes.SETEXT_1,
        MarkdownElementTypes.ATX_1,
        MarkdownElementTypes.SETEXT_2,
        MarkdownElementTypes.ATX_2,
        MarkdownElementTypes.ATX_3,
        MarkdownElementTypes.ATX_4,
        MarkdownElementTypes.ATX_5,
        MarkdownElementTypes.ATX_6,
        -> {
            // Setext and ATX levels 1 and 2 share a style; for example ## Title and Title
            // underlined with dashes both use heading2Style.
            val spanStyle = when (node.type) {
                MarkdownElementTypes.SETEXT_1, MarkdownElementTypes.ATX_1 -> {
                    metric.heading1Style()
                }
                MarkdownElementTypes.SETEXT_2, MarkdownElementTypes.ATX_2 -> {
                    metric.heading2Style()
                }
                MarkdownElementTypes.ATX_3 -> metric.heading3Style()
                MarkdownElementTypes.ATX_4 -> metric.heading4Style()
                MarkdownElementTypes.ATX_5 -> metric.heading5Style()
                MarkdownElementTypes.ATX_6 -> metric.heading6Style()
                else -> metric.heading1Style()
            }
            // Only weight, size and family are copied from the heading TextStyle, so its color,
            // line height and other attributes do not reach the text.
            val index = builder.pushStyle(
                SpanStyle(
                    fontWeight = spanStyle.fontWeight,
                    fontSize = spanStyle.fontSize,
                    fontFamily = spanStyle.fontFamily,
                ),
            )
            try {
                // Only the heading content is rendered, not the heading marker or underline
                node.children.filter { it.type == MarkdownTokenTypes.ATX_CONTENT || it.type == MarkdownTokenTypes.SETEXT_CONTENT }.forEach {
                    appendNode(builder, source, metric, it, depth + 1, onLinkClick)
                }
            } finally {
                // pop(index) restores the style stack to its state before this push, even when
                // rendering a child throws.
                builder.pop(index)
            }
        }
        // Leading whitespace inside the heading content is skipped, so # Title renders as Title
        // rather than with a leading space.
        MarkdownTokenTypes.ATX_CONTENT -> {
            // Leading children of type c_2.N are not appended.
            node.children.dropWhile { it.type == MarkdownTokenTypes.WHITE_SPACE }.forEach {
                appendNode(builder, source, metric, it, depth + 1, onLinkClick)
            }
        }
        MarkdownElementTypes.STRONG -> {
            // A non-null boldStyle supplies weight, size and family, otherwise plain bold weight
            // is used; requireNotNull throws if the second call returns null.
            val style = if (metric.boldStyle() != null) {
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
            // For example **hi** has the children *, *, hi, *, * so only hi is rendered; __hi__
            // works the same way.
            try {
                // Skip the two delimiter characters on each side
                node.children.drop(2).dropLast(2).forEach {
                    appendNode(builder, source, metric, it, depth + 1, onLinkClick)
                }
            } finally {
                builder.pop(index)
            }
        }
        MarkdownElementTypes.EMPH -> {
            val index = builder.pushStyle(
                SpanStyle(
                    fontStyle = FontStyle.Italic,
                ),
            )
            // For example *hi* or _hi_ yields only hi in italics.
            try {
                // Skip the single delimiter character on each side
                node.children.drop(1).dropLast(1).forEach {
                    appendNode(builder, source, metric, it, depth + 1, onLinkClick)
                }
            } finally {
                builder.pop(index)
            }
        }
        MarkdownElementTypes.INLINE_LINK -> {
            // A link lacking either a LINK_DESTINATION or a LINK_TEXT child is dropped entirely,
            // including its visible text.
            val title = node.children.findLast { it.type == MarkdownElementTypes.LINK_DESTINATION } ?: return builder
            var url: ASTNode = node.children.find { it.type == MarkdownElementTypes.LINK_TEXT } ?: return builder
            // Stripping the first and last children turns [Docs] into Docs before it is rendered.
            if (url.type == MarkdownElementTypes.LINK_TEXT && url.children.size >= 2) {
                // Drop the enclosing brackets
                url = CompositeASTNode(MarkdownElementTypes.LINK_TEXT, url.children.subList(1, url.children.size - 1))
            }
            // The text of the last LINK_DESTINATION child becomes the link target, and the LINK_TEXT node is
            // rendered as the visible text. With two or fewer children nothing is appended.
            if (title.children.size > 2) {
                // The target is the raw source text of the destination, with no unescaping
                // applied.
                val urlString = title.getTextInNode(source).toString()
                builder.length
                // pushLink opens an annotation that covers everything appended until the final
                // pop() below, and the click lambda captures urlString.
                builder.pushLink(LinkAnnotation.Url(urlString) { handleLinkClick(onLinkClick, urlString, it) })
                val index = builder.pushStyle(metric.linkStyle())
                try {
                    appendNode(builder, source, metric, url, depth + 1, onLinkClick)
                } finally {
                    builder.pop(index)
                }
                // Closes the link annotation after the inner style has been popped, keeping pushes
                // and pops nested.
                builder.pop()
            }
        }
        // For example two items a and b produce a bullet, two tabs and the item text on each of
        // two lines, and the list ends with a newline.
        MarkdownElementTypes.UNORDERED_LIST -> {
            node.children.filter { it.type == MarkdownElementTypes.LIST_ITEM }.forEach {
                // Each LIST_ITEM child becomes one line: a bullet and two tabs, then its content
                // without LIST_BULLET children, then a newline. Other children are ignored.
                builder.append("\u2022\t\t")
                it.children.filter { it.type != MarkdownTokenTypes.LIST_BULLET }.forEach {
                    appendNode(builder, source, metric, it, depth + 1, onLinkClick)
                }
                builder.append("\n")
            }
        }
        else -> {
            // Leaf text is taken straight from the node's range in the source; the regex covers
            // ASCII punctuation only, so a backslash before a letter or digit is kept.
            val str = node.getTextInNode(source).toString()
            // Remove the backslash from escaped punctuation
            builder.append(
                str.replace(Regex("\\\\([!\"#$%&'()*+,\\-./:;<=>?@\\[\\\\\\]^_`{|}~])"), ::unescape),
            )
        }
    }
    return builder
}
