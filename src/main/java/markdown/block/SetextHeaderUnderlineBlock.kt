package markdown.block

import markdown.parser.block.BlockParser
import markdown.parser.block.ParserBlock.Action
import markdown.parser.block.ParserBlock.Propagation
import markdown.parser.block.ParserBlock.Result
import org.intellij.markdown.parser.sequentialparsers.SequentialParser as RangeParser
import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.parser.LookaheadText.Position
import org.intellij.markdown.parser.ProductionHolder
import org.intellij.markdown.parser.constraints.MarkdownConstraints

class SetextHeaderUnderlineBlock(
    myConstraints: MarkdownConstraints,
    private val productionHolder: ProductionHolder
) : BlockParser(myConstraints, productionHolder.mark()) {
    /**
     * This comes from a separate mark() call, not the marker given to the superclass. It is the
     * marker tagged with MarkdownTokenTypes.SETEXT_CONTENT below.
     */
    private val marker: ProductionHolder.Marker = productionHolder.mark()
    /**
     * Starts as MarkdownElementTypes.SETEXT_1 and becomes MarkdownElementTypes.SETEXT_2 only when the underline content begins with '-'.
     * getElementType reports this value.
     */
    private var headerType: IElementType = MarkdownElementTypes.SETEXT_1

    override fun isInterestingPosition(pos: Position): Boolean {
        return pos.offsetInCurrentLine == -1
    }

    override fun isInterruptible(): Boolean {
        return false
    }

    override fun calcNextOffset(pos: Position): Int {
        return pos.nextLineOrEofOffset
    }

    override fun processPosition(pos: Position, currentConstraints: MarkdownConstraints): Result {
        // Positions with i() other than -1 keep the block unchanged.
        if (pos.offsetInCurrentLine != -1) {
            return Result.KEEP
        }
        val headerInfo = pos.charsToNonWhitespace()
        if (headerInfo != null) {
            val contentPos =
                pos.nextPosition(headerInfo)
            if (contentPos != null && contentPos.char == '-') {
                headerType = MarkdownElementTypes.SETEXT_2
            }
            // The token range starts at the content position, or at pos when there is none, and
            // ends at pos.nextLineOrEofOffset.
            val startIndex = contentPos?.offset ?: pos.offset
            val tokenType =
                if (headerType == MarkdownElementTypes.SETEXT_2) MarkdownTokenTypes.SETEXT_2 else MarkdownTokenTypes.SETEXT_1
            marker.done(MarkdownTokenTypes.SETEXT_CONTENT)
            productionHolder.addProduction(
                listOf(
                    RangeParser.Node(
                        IntRange(startIndex, pos.nextLineOrEofOffset),
                        tokenType
                    )
                )
            )
            val nextProcessingPos =
                pos.nextLineOrEofOffset
            // Returns KEEP now but schedules CLOSE at pos.nextLineOrEofOffset, so the block stays open until that
            // offset.
            scheduleResult(
                nextProcessingPos,
                Result.CLOSE
            )
            return Result.KEEP
        } else {
            // With no a() result, both actions drop and the result propagates.
            return Result(Action.DROP, Action.DROP, Propagation.PROPAGATE)
        }
    }

    override fun defaultAction(): Action {
        return Action.DONE
    }

    override fun getElementType(): IElementType {
        return headerType
    }
}
