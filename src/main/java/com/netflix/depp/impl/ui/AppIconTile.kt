/*
 * Draws a clickable game tile one list column wide. The tile shows a square, rounded icon loaded
 * from a URL over a background colour parsed from a string, then the title, then the tag line when
 * there is one. The whole column takes the click, not just the icon.
 */
package com.netflix.depp.impl.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.imageloader.RemoteImage

/**
 * A game's app icon on its background colour ("#rrggbb"), with the title and the first tag below it.
 */
@Composable
fun AppIconTile(
    title: String,
    backgroundColor: String?,
    iconUrl: String?,
    tagName: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null or malformed colour string falls back to dark grey. The exception that parseColor
    // throws for a malformed string is caught by runCatching.
    val background = backgroundColor?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: Color.DarkGray
    Column(modifier = modifier.width(TileDimens.tileSize()).clickable { onClick() }) {
        // The icon is cropped to fill a square as wide as the tile. The background is applied
        // after the clip, so it stays inside the rounded corners.
        RemoteImage(
            iconUrl,
            title,
            Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(6.dp)).background(background),
            contentScale = ContentScale.Crop,
        )
        HawkinsText(text = title, modifier = Modifier.padding(top = 4.dp))
        // No tag line is drawn when tagName is null.
        tagName?.let { HawkinsText(text = it) }
    }
}
