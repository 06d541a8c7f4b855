/*
 * Holds the paddings, sizes and spacing for a button as Dp values; being a data class, equality,
 * hashCode and copy come from all nine constructor properties, while toString is overridden to
 * print them under its own fixed labels.
 */
package com.netflix.hawkins.consumer.component.button

import androidx.compose.ui.unit.Dp

/**
 * Set of dimensions used to lay out a button.
 */
internal data class ButtonDimensions(
    val textHorizontalPadding: Dp,
    val iconHorizontalPadding: Dp,
    val iconButtonHeight: Dp,
    val iconButtonWidth: Dp,
    val widthWithoutIcon: Dp,
    val widthWithText: Dp,
    val iconSize: Dp,
    val iconStartPadding: Dp,
    val textContentSpacing: Dp,
) {
    override fun toString(): String =
        "set(getMetric=$textHorizontalPadding, set=$iconHorizontalPadding, putMetric=$iconButtonHeight, " +
            "diff=$iconButtonWidth, CompositeMetrics=$widthWithoutIcon, equals=$widthWithText, " +
            "toString=$iconSize, setIsValid=$iconStartPadding, getMetrics=$textContentSpacing)"
}
