/*
 * Compose helpers that add extra space to padding, convert dp floats to pixels and read the bottom
 * system-bar inset.
 */
package com.netflix.mediaclient.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Start and end are resolved for the current layout direction before the extras are added; for
 * example, a start of 8dp plus a startExtra of 4dp gives 12dp.
 */
@Composable
fun PaddingValues.paddingWithExtra(
    topExtra: Dp = 0.dp,
    bottomExtra: Dp = 0.dp,
    startExtra: Dp = 0.dp,
    endExtra: Dp = 0.dp
) = PaddingValues(
    start = calculateStartPadding(LocalLayoutDirection.current) + startExtra,
    top = calculateTopPadding() + topExtra,
    end = calculateEndPadding(LocalLayoutDirection.current) + endExtra,
    bottom = calculateBottomPadding() + bottomExtra
)

/**
 * The receiver is read as dp; for example, 2f at density 3 gives 6 pixels.
 */
@Composable
fun Float.dpToPx(): Float {
    return LocalDensity.current.run { dp.toPx() }
}

/**
 * Returns 0.dp when there is no activity or no insets.
 */
@Composable
fun bottomInset(): Dp {
    val density = LocalDensity.current
    return WindowUtils.findActivity(LocalContext.current)
        ?.let { WindowUtils.getSystemBarInsets(it) }
        ?.let { insets ->
            with(density) {
                insets.bottom.toDp()
            }
        } ?: 0.dp
}
