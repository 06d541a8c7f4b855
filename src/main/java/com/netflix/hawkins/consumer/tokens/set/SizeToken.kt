package com.netflix.hawkins.consumer.tokens.set

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Outer sizes of sized components. */
enum class SizeToken(val size: Dp) {
    IconButtonSmall(32.dp),
    IconButtonStandard(40.dp),
}
