/*
 * Keeps a list item open across lines and picks the list element type from its marker character.
 * Only line starts (offsetInCurrentLine -1) are interesting, and it advances a whole line at a
 * time. At each line start it closes when the indent against its constraints is three or more,
 * when skipping that indent finds no position, or when the constraints found after the indent do
 * not extend its own. Otherwise it returns PASS. Other blocks may interrupt it.
 */
package markdown.block

import markdown.constraints.ConstraintsUtils
import markdown.parser.block.BlockParser
import markdown.parser.block.BlockParserUtils
import markdown.parser.block.ParserBlock.Action
import markdown.parser.block.ParserBlock.Result
import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownParsingException
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.parser.LookaheadText.Position
import org.intellij.markdown.parser.ProductionHolder
import org.intellij.markdown.parser.constraints.MarkdownConstraints

class ListItemMarkerBlock(
    myConstraints: MarkdownConstraints,
    marker: ProductionHolder.Marker,
    private val bulletChar: Char
) : BlockParser(myConstraints, marker) {
    override fun isInterestingPosition(pos: Position): Boolean {
        return pos.offsetInCurrentLine == -1
    }

    override fun isInterruptible(): Boolean {
        return true
    }

    override fun calcNextOffset(pos: Position): Int {
        // -1 when there is no next line.
        return pos.nextLineOffset ?: -1
    }

    override fun processPosition(pos: Position, currentConstraints: MarkdownConstraints): Result {
        val nextPosition = pos
        // A position that is not at a line start falls outside what isInterestingPosition admits,
        // and it throws.
        if (nextPosition.offsetInCurrentLine != -1) {
            throw MarkdownParsingException("")
        }
        val indent = BlockParserUtils.countIndent(
            pos,
            getConstraints()
        )
        if (indent >= 3) {
            return Result.CLOSE
        }
        // For example, an indent of 2 skips two characters and applies the constraints from there;
        // an indent of 3 was already closed above.
        return BlockParserUtils.skipIndent(
            pos,
            indent
        )?.run {
            if (!ConstraintsUtils.extendsConstraints(
                    ConstraintsUtils.applyTo(
                        getConstraints(),
                        this
                    ), getConstraints()
                )
            ) {
                return Result.CLOSE
            }
            return Result.PASS
        } ?: Result.CLOSE
    }

    override fun defaultAction(): Action {
        return Action.DONE
    }

    override fun getElementType(): IElementType {
        // '-', '*' and '+' give MarkdownElementTypes.UNORDERED_LIST. Any other marker character gives MarkdownElementTypes.ORDERED_LIST.
        return if (bulletChar == '-' || bulletChar == '*' || bulletChar == '+') {
            MarkdownElementTypes.UNORDERED_LIST
        } else {
            return MarkdownElementTypes.ORDERED_LIST
        }
    }
}
