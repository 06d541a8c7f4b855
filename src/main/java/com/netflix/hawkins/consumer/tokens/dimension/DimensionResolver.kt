package com.netflix.hawkins.consumer.tokens.dimension

import androidx.compose.ui.unit.Dp
import com.netflix.hawkins.consumer.tokens.Token

/** Gives a dimension token its size. */
object DimensionResolver {
    fun resolve(dimension: Token.Dimension): Dp = dimension.value
}
