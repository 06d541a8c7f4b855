package com.netflix.hawkins.consumer.component.input

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The outer padding and the inner gap of a button surface's icon row, by size (hawkins/c/b). */
class ButtonLabels(
    private val smallIconPadding: Dp = 12.dp,
    private val standardIconPadding: Dp = 16.dp,
    private val smallIconGap: Dp = 4.dp,
    private val standardIconGap: Dp = 8.dp,
) {
    fun smallIconPadding(): Dp = smallIconPadding

    fun standardIconPadding(): Dp = standardIconPadding

    fun smallIconGap(): Dp = smallIconGap

    fun standardIconGap(): Dp = standardIconGap
}

/** A button surface's sizes are the input sizes. */
typealias ButtonSize = Size
