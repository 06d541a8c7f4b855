package markdown.parser.block

import markdown.constraints.ConstraintsUtils
import org.intellij.markdown.parser.LookaheadText.Position
import org.intellij.markdown.parser.constraints.MarkdownConstraints

object BlockParserUtils {
    /** Columns of white space that open the line of [pos] after the prefix the constraints take (a tab counts 4). */
    fun countIndent(pos: Position, constraints: MarkdownConstraints): Int {
        val line = pos.currentLine
        var indent = 0
        for (i in ConstraintsUtils.charsEaten(constraints, line) until line.length) {
            when (line[i]) {
                ' ' -> indent++
                '\t' -> indent += 4
                else -> break
            }
        }
        return indent
    }

    /** The position [indent] characters further, or null past the end of the text. */
    fun skipIndent(pos: Position, indent: Int): Position? = pos.nextPosition(indent)
}
