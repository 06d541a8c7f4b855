/*
 * Turns a possibly null Android drawable into a Compose painter, remembered per drawable instance,
 * with helpers for intrinsic size and a main-thread handler.
 */
package com.google.accompanist.drawablepainter

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * Remembers a [Painter] which draws an Android [Drawable].
 *
 * @param drawable the [android.graphics.drawable.Drawable] to draw, or null for an empty painter.
 */
@Composable
fun rememberDrawablePainter(drawable: Drawable?): Painter = remember(drawable) {
    // Other drawables are mutated first, so drawing them does not change state shared with other
    // users of the same drawable resource.
    when (drawable) {
        null -> BlankPainter
        is ColorDrawable -> ColorPainter(Color(drawable.color))
        else -> DrawablePainter(drawable.mutate())
    }
}

internal fun computeIntrinsicSize(drawable: Drawable): Size {
    // Both dimensions must be non-negative; a drawable reporting 100 by -1 gets Size.Unspecified.
    return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(
            width = drawable.intrinsicWidth.toFloat(),
            height = drawable.intrinsicHeight.toFloat(),
        )
    } else {
        Size.Unspecified
    }
}

/**
 * Created on first use, without synchronization.
 */
internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}
