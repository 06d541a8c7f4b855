package com.netflix.hawkins.consumer.component.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defines the different size values supported by the Hawkins button in DP.
 *
 * @property size the size value in dp.
 *
 */
public enum class HawkinsButtonSize(
    public val size: Dp,
) {
    /**
     * Sizes rise from 16 to 36 dp. Each is a Dp value, so it scales with screen density.
     */
    Small(size = 16.dp),
    Standard(size = 24.dp),
    Large(size = 36.dp),
}
