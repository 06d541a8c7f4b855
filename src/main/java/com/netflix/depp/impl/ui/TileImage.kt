/*
 * Shows movie-style tiles at the shared tile width with a 0.75 aspect ratio and 6dp rounded
 * corners: a shimmering bordered placeholder while loading, or a clickable remote image. Both
 * functions build the same width, aspect ratio and clip chain, so a change to the tile's shape
 * must be made in both.
 */
package com.netflix.depp.impl.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.ui.common.compose.shimmerBrush
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// Shimmering bordered placeholder with the tile's size, 0.75 aspect ratio and rounded corners.
@Composable
fun TileImagePlaceholder(modifier: Modifier = Modifier) {
    Box(modifier.width(TileDimens.tileSize()).aspectRatio(0.75f).clip(RoundedCornerShape(6.dp)).border(1.dp, resolveColor(Tokens.Border.Placeholder), RoundedCornerShape(6.dp)).shimmerBrush())
}

@Composable
fun TileImage(title: String, imageUrl: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Height follows from width: a 120dp tile is 120 / 0.75 = 160dp tall.
    val mod = modifier.width(TileDimens.tileSize()).aspectRatio(0.75f).clip(RoundedCornerShape(6.dp))
    // Clickable comes after clip, so its click indication is cut to the rounded corners; Crop
    // fills the tile and trims any overflow.
    RemoteImage(imageUrl, title, mod.clickable { onClick() }, contentScale = ContentScale.Crop)
}
