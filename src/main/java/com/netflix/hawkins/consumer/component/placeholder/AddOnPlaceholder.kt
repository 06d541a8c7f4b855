package com.netflix.hawkins.consumer.component.placeholder

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/** Sizes of a placeholder: its corner radius. */
enum class HawkinsDynamicSize(val cornerRadius: Dp) {
    Standard(4.dp),
}

/** An outlined empty slot that keeps the place of content that is not there. */
@Composable
fun AddOnPlaceholder(
    modifier: Modifier = Modifier,
    size: HawkinsDynamicSize = HawkinsDynamicSize.Standard,
    thickness: Dp = 1.dp,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(thickness, resolveColor(ColorRole.Border), RoundedCornerShape(size.cornerRadius))
    )
}
