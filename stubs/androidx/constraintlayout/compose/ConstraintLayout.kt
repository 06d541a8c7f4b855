// Stand-in for androidx.constraintlayout:constraintlayout-compose (not served): the members the app calls, laying children out by their links.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** A child of a [ConstraintLayout] (or the layout itself, [ConstraintLayoutScope.parent]). */
class ConstrainedLayoutReference internal constructor(internal val id: Any) {
    val start = VerticalAnchor(this, false)
    val end = VerticalAnchor(this, true)
    val top = HorizontalAnchor(this, false)
    val bottom = HorizontalAnchor(this, true)
}

class VerticalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val far: Boolean)

class HorizontalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val far: Boolean)

/** How a child is sized on one axis: its own size, or the whole space between its two links. */
class Dimension private constructor(internal val fill: Boolean) {
    companion object {
        val fillToConstraints = Dimension(true)
        val wrapContent = Dimension(false)
    }
}

internal class Link(val ref: ConstrainedLayoutReference, val far: Boolean, val margin: Dp)

internal class Axis {
    var near: Link? = null
    var far: Link? = null
    var bias = 0.5f
}

class VerticalAnchorable internal constructor(private val axis: Axis, private val far: Boolean) {
    fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) {
        val link = Link(anchor.ref, anchor.far, margin)
        if (far) axis.far = link else axis.near = link
    }
}

class HorizontalAnchorable internal constructor(private val axis: Axis, private val far: Boolean) {
    fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) {
        val link = Link(anchor.ref, anchor.far, margin)
        if (far) axis.far = link else axis.near = link
    }
}

/** The links of one child, set in its constrainAs block. */
class ConstrainScope internal constructor(val parent: ConstrainedLayoutReference) {
    internal val horizontal = Axis()
    internal val vertical = Axis()
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
    val start = VerticalAnchorable(horizontal, false)
    val end = VerticalAnchorable(horizontal, true)
    val top = HorizontalAnchorable(vertical, false)
    val bottom = HorizontalAnchorable(vertical, true)

    fun linkTo(start: VerticalAnchor, end: VerticalAnchor, startMargin: Dp = 0.dp, endMargin: Dp = 0.dp, bias: Float = 0.5f) {
        this.start.linkTo(start, startMargin)
        this.end.linkTo(end, endMargin)
        horizontal.bias = bias
    }

    fun linkTo(top: HorizontalAnchor, bottom: HorizontalAnchor, topMargin: Dp = 0.dp, bottomMargin: Dp = 0.dp, bias: Float = 0.5f) {
        this.top.linkTo(top, topMargin)
        this.bottom.linkTo(bottom, bottomMargin)
        vertical.bias = bias
    }
}

/**
 * Destructuring createRefs() gives at most six references in this stub, whereas the library's
 * ConstrainedLayoutReferences offers component1 through component16.
 */
class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
    operator fun component1() = scope.createRef()
    operator fun component2() = scope.createRef()
    operator fun component3() = scope.createRef()
    operator fun component4() = scope.createRef()
    operator fun component5() = scope.createRef()
    operator fun component6() = scope.createRef()
}

class ConstraintLayoutScope internal constructor() {
    val parent = ConstrainedLayoutReference("parent")
    internal val specs = LinkedHashMap<ConstrainedLayoutReference, ConstrainScope>()
    private var count = 0

    internal fun reset() {
        specs.clear()
        count = 0
    }

    fun createRef(): ConstrainedLayoutReference = ConstrainedLayoutReference(count++)

    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences(this)

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        specs[ref] = ConstrainScope(parent).apply(constrainBlock)
        return layoutId(ref)
    }

    /** Measures each child once its links can be resolved, then places it between them by its bias. */
    internal fun MeasureScope.place(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val fixedHeight = constraints.hasBoundedHeight && constraints.minHeight == constraints.maxHeight
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else null
        var height: Int? = if (fixedHeight) constraints.maxHeight else null
        val placed = HashMap<ConstrainedLayoutReference, IntArray>() // x, y, w, h
        val placeables = arrayOfNulls<Placeable>(measurables.size)
        val positions = Array(measurables.size) { IntArray(2) }

        fun anchor(link: Link, horizontal: Boolean, size: Int?): Int? {
            val base = if (link.ref === parent) {
                if (!link.far) 0 else size ?: return null
            } else {
                val p = placed[link.ref] ?: return null
                if (horizontal) p[0] + (if (link.far) p[2] else 0) else p[1] + (if (link.far) p[3] else 0)
            }
            return base
        }
        var wrapping = false
        fun span(axis: Axis?, horizontal: Boolean, size: Int?): Pair<Int?, Int?>? {
            // While wrapping, a link to the still unknown far side of the layout is left out.
            val skip = { l: Link -> wrapping && l.ref === parent && l.far && size == null }
            val near = axis?.near?.let { l -> if (skip(l)) null else (anchor(l, horizontal, size) ?: return null) + l.margin.roundToPx() }
            val far = axis?.far?.let { l -> if (skip(l)) null else (anchor(l, horizontal, size) ?: return null) - l.margin.roundToPx() }
            return near to far
        }
        fun offset(near: Int?, far: Int?, own: Int, bias: Float): Int = when {
            near != null && far != null -> near + ((far - near - own) * bias).roundToInt()
            near != null -> near
            far != null -> far - own
            else -> 0
        }

        // The library solves all links together with its constraint solver. This stub instead
        // measures children one at a time in repeated passes, each as soon as its links point to
        // the layout or to an already placed child. A child that still cannot be resolved after
        // the forced pass gets the layout's full bounds and position 0 on that axis.
        val pending = measurables.indices.toMutableList()
        var force = false
        while (pending.isNotEmpty()) {
            val before = pending.size
            val iterator = pending.iterator()
            while (iterator.hasNext()) {
                val index = iterator.next()
                val ref = measurables[index].layoutId as? ConstrainedLayoutReference
                val spec = ref?.let { specs[it] }
                val h = span(spec?.horizontal, true, width) ?: if (force) (null to null) else continue
                val v = span(spec?.vertical, false, height) ?: if (force) (null to null) else continue
                val maxW = if (h.first != null && h.second != null) (h.second!! - h.first!!).coerceAtLeast(0) else constraints.maxWidth
                val maxH = if (v.first != null && v.second != null) (v.second!! - v.first!!).coerceAtLeast(0) else constraints.maxHeight
                val minW = if (spec?.width?.fill == true && maxW != Constraints.Infinity) maxW else 0
                val minH = if (spec?.height?.fill == true && maxH != Constraints.Infinity) maxH else 0
                val placeable = measurables[index].measure(Constraints(minW, maxW, minH, maxH))
                val x = offset(h.first, h.second, placeable.width, spec?.horizontal?.bias ?: 0.5f)
                val y = offset(v.first, v.second, placeable.height, spec?.vertical?.bias ?: 0.5f)
                placeables[index] = placeable
                positions[index][0] = x
                positions[index][1] = y
                ref?.let { placed[it] = intArrayOf(x, y, placeable.width, placeable.height) }
                iterator.remove()
            }
            if (pending.size == before) {
                // What is left waits for the layout's own size (a wrapped layout), or links in a circle.
                if (!wrapping && (height == null || width == null)) wrapping = true else force = true
            }
        }
        val layoutWidth = width ?: placeables.indices.maxOfOrNull { positions[it][0] + placeables[it]!!.width } ?: 0
        val layoutHeight = height ?: placeables.indices.maxOfOrNull { positions[it][1] + placeables[it]!!.height }
            ?.coerceIn(constraints.minHeight, constraints.maxHeight) ?: constraints.minHeight
        return layout(layoutWidth.coerceIn(constraints.minWidth, constraints.maxWidth), layoutHeight) {
            placeables.forEachIndexed { i, p -> p!!.place(positions[i][0], positions[i][1]) }
        }
    }
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(
        content = {
            scope.reset()
            scope.content()
        },
        modifier = modifier,
    ) { measurables, constraints -> with(scope) { place(measurables, constraints) } }
}
