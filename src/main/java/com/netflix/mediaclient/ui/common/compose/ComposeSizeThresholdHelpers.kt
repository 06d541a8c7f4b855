/*
 * Shared dp breakpoints and helpers that let composables switch to alternate layouts. Each
 * BoxWithConstraintsScope check compares the incoming max constraint to a threshold and is true
 * only when it is strictly greater, so a width of exactly 600 dp keeps the default layout.
 * dialogWidth clamps a dialog between fixed bounds and the current screen width.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

val max_threshold_for_alternate_layout = 600.dp

val max_threshold_for_alternate_bottom_sheet_layout = 440.dp

val max_threshold_for_alternate_dialog_layout = 440.dp
val width_narrowed_content = 500.dp
val width_narrowed_bottom_sheet_content = 560.dp

private val minDialogWidth = 200.dp
private val maxDialogWidth = 560.dp
private val dialogMargin = 32.dp
const val THRESHOLD_SCROLL_TO_COLLAPSED = 20

@Composable
fun Modifier.dialogWidth(): Modifier {
    // Reading LocalConfiguration makes the bound follow configuration changes such as rotation.
    val configuration = LocalConfiguration.current
    // The upper bound is the smaller of 560 dp and the screen width minus 32 dp. For example, a
    // 400 dp screen gives widthIn(200 dp, 368 dp), and a 700 dp screen gives widthIn(200 dp, 560
    // dp).
    return widthIn(
        minDialogWidth,
        maxDialogWidth.coerceAtMost(configuration.screenWidthDp.dp - dialogMargin),
    )
}

@Composable
fun BoxWithConstraintsScope.overWidthThreshold(): Boolean = maxWidth > max_threshold_for_alternate_layout

@Composable
fun BoxWithConstraintsScope.overBottomSheetWidthThreshold(): Boolean = maxWidth > max_threshold_for_alternate_bottom_sheet_layout

/**
 * Height reuses the same 600 dp threshold as width.
 */
@Composable
fun BoxWithConstraintsScope.overHeightThreshold(): Boolean = maxHeight > max_threshold_for_alternate_layout

@Composable
fun BoxWithConstraintsScope.overDialogWidthThreshold(): Boolean = maxWidth > max_threshold_for_alternate_dialog_layout
