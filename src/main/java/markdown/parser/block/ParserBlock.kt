package markdown.parser.block

/**
 * What a [BlockParser] answers for a position: what happens to the blocks it holds, to itself,
 * and whether the position goes on to the other blocks.
 */
object ParserBlock {
    /** DEFAULT closes with the block's own defaultAction(); NOTHING leaves it open. */
    enum class Action { DONE, DROP, DEFAULT, NOTHING }

    enum class Propagation { PROPAGATE, CANCEL }

    class Result(val childrenAction: Action, val selfAction: Action, val propagation: Propagation) {
        companion object {
            /** The block stays open and takes the position. */
            @JvmField val KEEP = Result(Action.NOTHING, Action.NOTHING, Propagation.CANCEL)

            /** The block and its children close with the block's default action. */
            @JvmField val CLOSE = Result(Action.DEFAULT, Action.DEFAULT, Propagation.PROPAGATE)

            /** The block stays open and the position goes on to the blocks inside it. */
            @JvmField val PASS = Result(Action.NOTHING, Action.NOTHING, Propagation.PROPAGATE)
        }
    }
}
