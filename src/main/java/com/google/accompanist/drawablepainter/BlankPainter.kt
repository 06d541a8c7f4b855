/*
 * Draws nothing and reports no intrinsic size; rememberDrawablePainter returns it when the
 * drawable is null.
 */
package com.google.accompanist.drawablepainter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

internal object BlankPainter : Painter() {

    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        // No op
    }
}
