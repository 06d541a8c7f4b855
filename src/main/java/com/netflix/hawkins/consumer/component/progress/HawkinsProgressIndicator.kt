package com.netflix.hawkins.consumer.component.progress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/**
 * A Circular Progress Indicator
 *
 * @param modifier [Modifier] to be applied to the indicator
 * @param theme Hawkins [Theme].
 * @param type Progress Indicator type.
 * @param strokeWidth stroke width of the indicator.
 */
@Composable
fun HawkinsProgressIndicator(
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    type: HawkinsProgressIndicatorType = HawkinsProgressIndicatorType.Brand,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth
) {
    // The color is recomputed only when type or theme changes. The when is exhaustive, so any new type must
    // map to a color token here.
    val progressColor = remember(type, theme) {
        when (type) {
            HawkinsProgressIndicatorType.Brand -> HawkinsToken.ColorToken.ProgressIndicatorBrand
            HawkinsProgressIndicatorType.Standard -> HawkinsToken.ColorToken.ProgressIndicatorStandard
        }
            .resolveColor(theme)
    }
    // In inspection mode a fixed determinate indicator is drawn instead of the animated one
    if (LocalInspectionMode.current) {
        // Progress 0.75 draws three quarters of the ring, so the color and stroke width show up in
        // a single static frame.
        CircularProgressIndicator(
            progress = 0.75f,
            modifier = modifier,
            color = progressColor,
            strokeWidth = strokeWidth
        )
    } else {
        // This overload takes no progress value and draws the continuously animated, indeterminate
        // indicator.
        CircularProgressIndicator(
            modifier = modifier,
            color = progressColor,
            strokeWidth = strokeWidth
        )
    }
}
