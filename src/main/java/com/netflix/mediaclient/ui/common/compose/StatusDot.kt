/*
 * Draws filled circles and hollow rings on a Canvas that fills a Box sized by the caller's
 * modifier. Circle shifts the drawing origin by left and top pixels, then shifts it back. Ring
 * fills the difference of two ovals.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

@Composable
fun Circle(
    color: Color,
    modifier: Modifier = Modifier,
    left: Float = 0f,
    top: Float = 0f,
) {
    Box(
        modifier = modifier
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                drawTranslatedCircle(color, left, top)
            }
        )
    }
}

@Composable
fun Ring(color: Color, width: Dp, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                drawRing(color, width)
            }
        )
    }
}

private fun DrawScope.drawTranslatedCircle(color: Color, left: Float, top: Float) {
    drawContext.transform.translate(left = left, top = top)
    // The finally block undoes the translation even if drawing throws, so the offset never carries
    // into later drawing in this scope. A color-only drawCircle uses the centre and half the
    // smaller side as its radius.
    try {
        drawCircle(color = color)
    } finally {
        drawContext.transform.translate(-left, -top)
    }
}

private fun DrawScope.drawRing(color: Color, width: Dp) {
    // The outer oval's box runs from 0 to radius on both axes, a square on the smaller side
    // anchored at the top-left; a 40x60 px canvas gives a 40 px circle.
    val radius = size.minDimension.toDp().toPx()
    val borderSize = width.toPx()

    val outer = Path().apply {
        addOval(Rect(0f, 0f, radius, radius))
    }

    // The inner oval is inset by borderSize on every side; radius 40 with a 4 px border gives the
    // inner box 4..36.
    val offset = radius - borderSize

    val inner = Path().apply {
        addOval(Rect(borderSize, borderSize, offset, offset))
    }

    // The ring is the outer oval with the inner oval cut out
    val ring = Path.combine(
        operation = PathOperation.Difference,
        path1 = outer,
        path2 = inner
    )
    drawPath(ring, color)
}
