/*
 * Wraps HawkinsProgressIndicator to show a loading ring whose size comes from an enum that has one
 * value.
 */
package com.netflix.hawkins.consumer.component.loading

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicator
import com.netflix.hawkins.consumer.component.progress.HawkinsProgressIndicatorType

/** Sizes of the loading indicator. */
enum class HawkinsLoadingIndicatorSize(val size: Dp) {
    /**
     * Standard is both the default and the only size, so the indicator's modifier is sized to 20
     * dp.
     */
    Standard(20.dp),
}

/** An indeterminate standard progress ring of the given size. */
@Composable
fun HawkinsLoadingIndicator(
    modifier: Modifier = Modifier,
    size: HawkinsLoadingIndicatorSize = HawkinsLoadingIndicatorSize.Standard,
    strokeWidth: Dp = 2.dp,
) {
    // The size is appended after the caller's modifier. Only the type and stroke width go to the
    // progress indicator, and no progress value is passed.
    HawkinsProgressIndicator(
        modifier = modifier.size(size.size),
        type = HawkinsProgressIndicatorType.Standard,
        strokeWidth = strokeWidth,
    )
}
