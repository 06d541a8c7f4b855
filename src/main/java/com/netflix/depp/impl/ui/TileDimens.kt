package com.netflix.depp.impl.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size of the entity tiles: one list column wide.
 */
object TileDimens {
    @Composable
    fun tileSize(): Dp = ColumnWidth.columnWidth(currentComposer).dp
}
