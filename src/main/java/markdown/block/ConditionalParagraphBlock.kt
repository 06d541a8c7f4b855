/*
 * Decides, line by line, how far a paragraph block runs. Inside a line it stays open. At a line
 * start it closes when the indent against its own constraints reaches two, when the line's
 * constraints stop continuing its own, or when the caller's interruptsParagraph predicate accepts
 * the first content position. Other blocks cannot interrupt it, and it reports
 * MarkdownElementTypes.PARAGRAPH.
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

class ConditionalParagraphBlock(
    constraints: MarkdownConstraints,
    marker: ProductionHolder.Marker,
    private val interruptsParagraph: (pos: Position, constraints: MarkdownConstraints) -> Boolean
) : BlockParser(constraints, marker) {
    override fun isInterestingPosition(pos: Position): Boolean {
        return true
    }

    override fun isInterruptible(): Boolean {
        return false
    }

    override fun calcNextOffset(pos: Position): Int {
        return pos.nextLineOrEofOffset
    }

    /**
     * Only positions with offsetInCurrentLine -1, where a new line begins, are judged; every other
     * position returns KEEP.
     */
    override fun processPosition(pos: Position, currentConstraints: MarkdownConstraints): Result {
        if (pos.offsetInCurrentLine != -1) {
            return Result.KEEP
        } else {
            if (pos.offsetInCurrentLine != -1) {
                throw MarkdownParsingException("")
            }
            // For example, an indent of 2 or more relative to getConstraints() closes the
            // paragraph at once, while an indent of 0 or 1 falls through to the constraint checks.
            if (BlockParserUtils.countIndent(
                    pos,
                    getConstraints()
                ) >= 2
            ) {
                return Result.CLOSE
            }
            val newConstraints = ConstraintsUtils.applyTo(getConstraints(), pos)
            if (!ConstraintsUtils.continuesConstraints(newConstraints, getConstraints())) {
                return Result.CLOSE
            }
            // Steps past the characters the new constraints consume, plus one to move from offset
            // -1 onto the line's first content. A null position means nothing follows, so the
            // block closes.
            val afterSkipping = pos.nextPosition(
                ConstraintsUtils.charsEaten(
                    newConstraints,
                    pos.currentLine
                ) + 1
            )
            if (afterSkipping != null && !interruptsParagraph(
                    afterSkipping,
                    newConstraints
                )
            ) {
                return Result.KEEP
            } else {
                return Result.CLOSE
            }
        }
    }

    override fun defaultAction(): Action {
        return Action.DONE
    }

    override fun getElementType(): IElementType {
        return MarkdownElementTypes.PARAGRAPH
    }
}
