/*
 * Builds a clip outline for an avatar: a rounded rectangle filling the given size, with a circular
 * hole punched near its top-left corner. Subclasses fix the three Dp values, and createOutline
 * converts them to pixels on each call with the supplied density.
 */
package com.netflix.games.social.ui.components.avatar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

open class AvatarCutoutShape(
    private val outerSize: Dp,
    private val innerSize: Dp,
    private val offset: Dp,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val outerRadiusPx = with(density) { outerSize.toPx() }
        val outer = Path().apply {
            addRoundRect(RoundRect(size.toRect(), outerRadiusPx,outerRadiusPx))
        }
        // The hole's radius is innerSize, so its diameter is twice that. Its box starts at
        // (offset, offset) and ignores layoutDirection, so a negative offset pushes the circle
        // past the top-left corner.
        val inner = Path().apply {
            val diameter = with(density) {
                innerSize.toPx()
            } * 2.0f
            val offsetPx = with(density) {
                offset.toPx()
            }
            addOval(
                Rect(
                    Offset(offsetPx, offsetPx),
                    Size(diameter, diameter)
                )
            )
        }
        val diff = Path.combine(PathOperation.Difference, outer, inner)
        return Outline.Generic(diff)
    }
}
