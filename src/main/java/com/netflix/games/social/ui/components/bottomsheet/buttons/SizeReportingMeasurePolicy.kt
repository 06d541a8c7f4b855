/*
 * Measures a layout's first child with the incoming constraints and writes that child's pixel size
 * into a caller-supplied MutableState. It then sizes the layout to match and places the child at
 * the origin.
 */
package com.netflix.games.social.ui.components.bottomsheet.buttons

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

internal class SizeReportingMeasurePolicy(val measuredSize: MutableState<IntSize>) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Measures the first child and reports its size before placing it.
        val composite = measurables.first().measure(constraints)
        // The size is in pixels, so readers must convert it to dp themselves. If the layout has no
        // children, first() throws.
        measuredSize.value = IntSize(composite.width, composite.height)
        return layout(
            composite.width,
            composite.height,
        ) { composite.place(0, 0) }
    }
}
