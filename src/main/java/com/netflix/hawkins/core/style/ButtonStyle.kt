package com.netflix.hawkins.core.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.netflix.hawkins.components.field.MetricDefaults

/**
 * Defaults of the button surface (hawkins/c/b/ButtonSurface): the field's shape and paddings
 * ([MetricDefaults]) and colours from the field's colour roles.
 */
object ButtonStyle {
    @Composable
    fun shape(): Shape = MetricDefaults.shape

    /** Surface colours: primary when idle, secondary when pressed, action when selected, card when disabled. */
    @Composable
    fun colors(): ButtonColors = MetricDefaults.colors().let {
        ButtonColors(it.surfacePrimary, it.surfaceSecondary, it.actionPrimary, it.surfaceCard)
    }

    fun defaultContentPadding(): PaddingValues = MetricDefaults.uniformPadding

    fun contentPadding(start: Dp, end: Dp, top: Dp, bottom: Dp): PaddingValues =
        MetricDefaults.padding(start, end, top, bottom)
}
