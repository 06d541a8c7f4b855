package com.netflix.hawkins.components.field

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Insets of a field's content: all sides, and the top when a label sits above the text. */
object FieldSpacing {
    val inset: Dp = 16.dp
    val topInset: Dp = 24.dp
}
