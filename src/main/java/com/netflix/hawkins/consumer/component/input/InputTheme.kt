package com.netflix.hawkins.consumer.component.input

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Outline of an input field: border width and corner radius. */
enum class InputTheme(val borderWidth: Dp, val cornerRadius: Dp) {
    Input(borderWidth = 1.dp, cornerRadius = 4.dp),
}

/** Heights of an input field. */
enum class InputSize(val minHeight: Dp) {
    Standard(56.dp),
}
