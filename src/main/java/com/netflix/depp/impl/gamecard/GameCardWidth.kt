package com.netflix.depp.impl.gamecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.netflix.depp.impl.ui.TileDimens

/**
 * @return width of a game card: one list column, as every entity tile
 */
@Composable
fun gameCardWidth(): Dp = TileDimens.tileSize()
