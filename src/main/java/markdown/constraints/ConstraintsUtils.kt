/*
 * Thin wrappers through which the block parsers call markdown-jvm's constraint functions; applyTo
 * is the only one with logic of its own.
 */
package markdown.constraints

import org.intellij.markdown.parser.LookaheadText.Position
import org.intellij.markdown.parser.constraints.MarkdownConstraints
import org.intellij.markdown.parser.constraints.extendsList
import org.intellij.markdown.parser.constraints.extendsPrev
import org.intellij.markdown.parser.constraints.getCharsEaten

/** Constraint steps of the block parsers, handed on to markdown-jvm's constraints. */
object ConstraintsUtils {
    /** The constraints of the line that holds [pos]. */
    fun applyTo(constraints: MarkdownConstraints, pos: Position): MarkdownConstraints {
        // Both branches end on the position whose offsetInCurrentLine is -1, just before the
        // line's first character; from offset 3 in the line, nextPosition(-4) steps back four
        // places to it.
        val lineStart = if (pos.offsetInCurrentLine == -1) pos else pos.nextPosition(-1 - pos.offsetInCurrentLine)
        return constraints.applyToNextLine(lineStart)
    }

    fun continuesConstraints(next: MarkdownConstraints, prev: MarkdownConstraints): Boolean = next.extendsPrev(prev)

    fun extendsConstraints(next: MarkdownConstraints, prev: MarkdownConstraints): Boolean = next.extendsList(prev)

    fun charsEaten(constraints: MarkdownConstraints, line: CharSequence): Int = constraints.getCharsEaten(line)
}
