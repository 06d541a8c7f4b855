/*
 * Both enums implement size, so callers can accept any IconSizeTokens without knowing which
 * density it belongs to.
 */
package com.netflix.hawkins.consumer.tokens.icon

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Icon sizes of the standard and the compact density. */
interface IconSizeTokens {
    val size: Dp

    enum class Standard(override val size: Dp) : IconSizeTokens {
        Small(16.dp),
        Medium(24.dp),
        Large(36.dp),
    }

    /**
     * Compact is 4 dp under Standard for Small and Medium, and 8 dp under it for Large.
     */
    enum class Compact(override val size: Dp) : IconSizeTokens {
        Small(12.dp),
        Medium(20.dp),
        Large(28.dp),
    }
}
