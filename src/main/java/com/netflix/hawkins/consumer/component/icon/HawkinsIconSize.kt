package com.netflix.hawkins.consumer.component.icon

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes an icon is drawn at. */
enum class HawkinsIconSize(val size: Dp) {
    Small(16.dp),
    Standard(24.dp),
    Large(36.dp),
    Jumbo(48.dp),
}
