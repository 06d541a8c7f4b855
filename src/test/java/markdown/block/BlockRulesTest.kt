/*
 * Drives three markdown block rules directly, using positions from LookaheadText under the base
 * CommonMark constraints. Each test checks whether a block keeps or closes, and which element or
 * tokens it records.
 */
package markdown.block

import markdown.parser.block.ParserBlock.Result
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.parser.LookaheadText
import org.intellij.markdown.parser.ProductionHolder
import org.intellij.markdown.parser.constraints.CommonMarkdownConstraints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The block rules: where a paragraph, a list item and a setext underline stay open or close. */
class BlockRulesTest {
    private val base = CommonMarkdownConstraints.BASE

    /** The start of the second line of [text]. */
    private fun secondLine(text: String) = LookaheadText(text).startPosition!!.nextLinePosition()!!

    @Test
    fun setextUnderlineMarksItsLevelAndClosesAtTheLineEnd() {
        val holder = ProductionHolder()
        val block = SetextHeaderUnderlineBlock(base, holder)
        val pos = secondLine("Title\n---\nnext")
        assertSame(Result.KEEP, block.process(pos, base))
        assertEquals(MarkdownElementTypes.SETEXT_2, block.getElementType())
        assertEquals(listOf(MarkdownTokenTypes.SETEXT_CONTENT, MarkdownTokenTypes.SETEXT_2), holder.production.map { it.type })
        // The underline token's range reaches the end offset of the --- line, and the line after
        // it closes the block.
        assertEquals(pos.nextLineOrEofOffset, holder.production.last().range.last)
        assertSame(Result.CLOSE, block.process(pos.nextLinePosition()!!, base))

        val first = SetextHeaderUnderlineBlock(base, ProductionHolder())
        first.process(secondLine("Title\n===\n"), base)
        assertEquals(MarkdownElementTypes.SETEXT_1, first.getElementType())
    }

    @Test
    fun paragraphAndListItemRules() {
        val marker = ProductionHolder().mark()
        // The lambda decides whether the next line interrupts the paragraph: false keeps it open,
        // true closes it.
        val open = ConditionalParagraphBlock(base, marker) { _, _ -> false }
        val interrupted = ConditionalParagraphBlock(base, marker) { _, _ -> true }
        assertSame(Result.KEEP, open.processPosition(secondLine("one\ntwo"), base))
        assertSame(Result.CLOSE, interrupted.processPosition(secondLine("one\ntwo"), base))
        // Even with a lambda that never interrupts, a line indented four spaces closes the
        // paragraph.
        assertSame(Result.CLOSE, open.processPosition(secondLine("one\n    code"), base))

        assertEquals(MarkdownElementTypes.UNORDERED_LIST, ListItemMarkerBlock(base, marker, '-').getElementType())
        assertEquals(MarkdownElementTypes.ORDERED_LIST, ListItemMarkerBlock(base, marker, '.').getElementType())
        // The element type follows the marker character: a dash gives an unordered list and a dot
        // an ordered one. The item marker block closes at the next line even when that line is
        // indented under it.
        assertSame(Result.CLOSE, ListItemMarkerBlock(base, marker, '-').processPosition(secondLine("- a\n    b"), base))
    }
}
