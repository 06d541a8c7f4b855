/*
 * Enumerates corner tokens; every constant carries the same rounded shape built from a 4.0
 * dimension value.
 */
package com.netflix.hawkins.compose.tokens.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import units.DimensionValue

public enum class CornerToken {
    CornerExtraSmall,
    CornerExtraSmallTop;

    public val shape: RoundedCornerShape = RoundedCornerShape(DimensionValue.of(4.0f))
}
