package markdown.parser.block

import markdown.parser.block.ParserBlock.Action
import markdown.parser.block.ParserBlock.Result
import org.intellij.markdown.IElementType
import org.intellij.markdown.parser.LookaheadText.Position
import org.intellij.markdown.parser.ProductionHolder
import org.intellij.markdown.parser.constraints.MarkdownConstraints

/**
 * An open block of the document (paragraph, list item, header underline): it is offered the
 * positions of the text and answers with a [Result]; its marker is done with its element type
 * when it closes.
 */
abstract class BlockParser(
    private val constraints: MarkdownConstraints,
    private val blockMarker: ProductionHolder.Marker
) {
    private var nextOffset = -1
    private var scheduledOffset = -1
    private var scheduled: Result? = null

    fun getConstraints(): MarkdownConstraints = constraints

    abstract fun isInterestingPosition(pos: Position): Boolean

    abstract fun isInterruptible(): Boolean

    abstract fun calcNextOffset(pos: Position): Int

    abstract fun processPosition(pos: Position, currentConstraints: MarkdownConstraints): Result

    abstract fun defaultAction(): Action

    abstract fun getElementType(): IElementType

    /** The first position at or after [offset] gets [result] without being processed. */
    fun scheduleResult(offset: Int, result: Result) {
        scheduledOffset = offset
        scheduled = result
    }

    /**
     * Offers a position: a scheduled result that is due wins; positions before the next offset
     * the block asked for, or that it finds of no interest, keep it as it is.
     */
    fun process(pos: Position, currentConstraints: MarkdownConstraints): Result {
        scheduled?.let {
            if (pos.offset >= scheduledOffset) {
                scheduled = null
                return it
            }
        }
        if (pos.offset < nextOffset || !isInterestingPosition(pos)) {
            return Result.KEEP
        }
        nextOffset = calcNextOffset(pos)
        return processPosition(pos, currentConstraints)
    }

    /** Closes the block: DONE (or a DEFAULT that resolves to DONE) marks its range with its type. */
    fun close(action: Action) {
        val resolved = if (action == Action.DEFAULT) defaultAction() else action
        if (resolved == Action.DONE) {
            blockMarker.done(getElementType())
        }
    }
}
