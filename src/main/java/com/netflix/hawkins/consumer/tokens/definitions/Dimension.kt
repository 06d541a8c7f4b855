/*
 * Sizes are raw Float values, not Dp; PaddingSmall and CornerRadiusSmall both hold 4f.
 */
package com.netflix.hawkins.consumer.tokens.definitions

/** Dimension tokens, in dp. */
enum class Dimension(val value: Float) {
    BorderWidth(1f),
    PaddingSmall(4f),
    PaddingStandard(8f),
    PaddingLarge(12f),
    CornerRadiusSmall(4f),
    CornerRadiusStandard(8f),
    CornerRadiusLarge(16f),
}
