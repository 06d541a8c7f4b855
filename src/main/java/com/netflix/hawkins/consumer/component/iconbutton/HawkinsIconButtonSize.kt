/*
 * Bundles the dimensions for each icon button size: outer size, padding and spacing, plus the
 * matching icon size, icon Dp and SizeToken set.
 */
package com.netflix.hawkins.consumer.component.iconbutton

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.tokens.set.SizeToken

/**
 * Unlike iconDp, the size, padding and spacing fields are plain Int values with no unit attached.
 */
internal enum class HawkinsIconButtonSize(
    val size: Int,
    val padding: Int,
    val spacing: Int,
    val iconSize: HawkinsIconSize,
    val iconDp: Dp,
    val tokens: SizeToken,
) {
    Small(
        size = 32,
        padding = 5,
        spacing = 12,
        iconSize = HawkinsIconSize.Small,
        iconDp = 21.0f.dp,
        tokens = SizeToken.IconButtonSmall,
    ),

    Standard(
        size = 40,
        padding = 8,
        spacing = 16,
        iconSize = HawkinsIconSize.Standard,
        iconDp = 24.0f.dp,
        tokens = SizeToken.IconButtonStandard,
    ),
}
