package com.netflix.hawkins.consumer.component.input

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Styles of a text input: the corner radius of its outline. */
enum class TextInputStyle(val cornerRadius: Dp) {
    Standard(4.dp),
}

/** Spacing of a text input and its supporting row. */
enum class InputDimensions(
    val minHeight: Dp,
    val spacing: Dp,
    val iconVerticalPadding: Dp,
    val iconEndPadding: Dp,
) {
    Input(minHeight = 56.dp, spacing = 4.dp, iconVerticalPadding = 2.dp, iconEndPadding = 4.dp),
}
