/*
 * Draws a 1dp divider line, horizontal or vertical, inside an outer Box that carries the caller's
 * modifier. The emphasis picks a ColorToken, which is resolved to a Color against the given theme
 * (LocalTheme by default). The orientation decides which axis the inner box fills and which axis
 * gets the fixed 1dp thickness.
 */
package com.netflix.hawkins.consumer.component.divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.set.ColorToken
import com.netflix.hawkins.consumer.tokens.theme.LocalTheme
import com.netflix.hawkins.consumer.tokens.theme.toColor

@Composable
public fun HawkinsDivider(
    modifier: Modifier = Modifier,
    orientation: HawkinsDividerOrientation = HawkinsDividerOrientation.Horizontal,
    emphasis: HawkinsDividerEmphasis = HawkinsDividerEmphasis.High,
    theme: Theme = LocalTheme.current,
) {
    // Exhaustive when, so adding an emphasis value fails to compile here until that value is
    // mapped to a divider token.
    val metric =
        when (emphasis) {
            HawkinsDividerEmphasis.High -> ColorToken.DividerHigh
            HawkinsDividerEmphasis.Low -> ColorToken.DividerLow
        }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // A 1dp line spanning the full width or height, depending on the orientation
        val sizeModifier =
            Modifier
                .align(Alignment.Center)
                .run {
                    // The fill is measured against the outer Box's constraints, so the caller's
                    // modifier decides how long the line is.
                    when (orientation) {
                        HawkinsDividerOrientation.Horizontal -> {
                            fillMaxWidth().height(1.0f.dp)
                        }

                        HawkinsDividerOrientation.Vertical -> {
                            fillMaxHeight().width(1.0f.dp)
                        }
                    }
                }

        Box(
            modifier = sizeModifier.background(metric.toColor(theme)),
        )
    }
}
