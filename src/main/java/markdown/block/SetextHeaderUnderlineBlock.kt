package markdown.block

import markdown.parser.block.BlockParser
import markdown.parser.block.ParserBlock.Action
import markdown.parser.block.ParserBlock.Propagation
import markdown.parser.block.ParserBlock.Result
import markdown.parser.sequential.RangeParser
import org.intellij.markdown.IElementType
import org.intellij.markdown.b_2
import org.intellij.markdown.c_2
import org.intellij.markdown.parser.LookaheadText.Position
import org.intellij.markdown.parser.ProductionHolder
import org.intellij.markdown.parser.constraints.MarkdownConstraints

class SetextHeaderUnderlineBlock(
    myConstraints: MarkdownConstraints,
    private val productionHolder: ProductionHolder
) : BlockParser(myConstraints, productionHolder.e()) {
    /**
     * This comes from a separate e() call, not the marker given to the superclass. It is the
     * marker tagged with c_2.w below.
     */
    private val marker: ProductionHolder.Marker = productionHolder.e()
    /**
     * Starts as b_2.x and becomes b_2.y only when the underline content begins with '-'.
     * getElementType reports this value.
     */
    private var headerType: IElementType = b_2.x

    override fun isInterestingPosition(pos: Position): Boolean {
        return pos.i() == -1
    }

    override fun isInterruptible(): Boolean {
        return false
    }

    override fun calcNextOffset(pos: Position): Int {
        return pos.g()
    }

    override fun processPosition(pos: Position, currentConstraints: MarkdownConstraints): Result {
        // Positions with i() other than -1 keep the block unchanged.
        if (pos.i() != -1) {
            return Result.KEEP
        }
        val headerInfo = pos.a()
        if (headerInfo != null) {
            val contentPos =
                pos.m(headerInfo)
            if (contentPos != null && contentPos.b() == '-') {
                headerType = b_2.y
            }
            // The token range starts at the content position, or at pos when there is none, and
            // ends at pos.g().
            val startIndex = contentPos?.h() ?: pos.h()
            val tokenType =
                if (headerType == b_2.y) c_2.v else c_2.u
            marker.a(c_2.w)
            productionHolder.b(
                listOf(
                    RangeParser.Node(
                        IntRange(startIndex, pos.g()),
                        tokenType
                    )
                )
            )
            val nextProcessingPos =
                pos.g()
            // Returns KEEP now but schedules CLOSE at pos.g(), so the block stays open until that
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
