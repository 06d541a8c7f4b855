/*
 * Shows a player's picture loaded from a URL and cropped to fill its bounds, falling back to a
 * tinted box holding the uppercase first letter of the name. The size argument only picks the
 * letter's type style: Headline1 for Big and Headline2 otherwise. The dimensions and corner
 * clipping come from the caller's modifier, for example one of the extensions at the end of the
 * file.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.imageloader.RemoteImage as SmartAsyncImage

@Composable
fun PlayerAvatar(
    imageUrl: String,
    name: String?,
    modifier: Modifier = Modifier,
    size: PlayerAvatarSize = PlayerAvatarSize.Mini,
) {
    SmartAsyncImage(
        url = imageUrl,
        contentDescription = name,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        // When the image fails to load, show the first letter of the name instead
        error = {
            PlayerAvatarByInitial(
                name?.firstOrNull() ?: '-',
                modifier = Modifier.matchParentSize(),
                size
            )
        }
    )
}

@Composable
fun PlayerAvatarByInitial(
    initial: Char,
    modifier: Modifier = Modifier,
    size: PlayerAvatarSize = PlayerAvatarSize.Mini,
) {
    Box(
        modifier = modifier.background(resolveColor(Token.Colors.Bases2))
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "$initial".uppercase(),
            style = if (size == PlayerAvatarSize.Big) Token.Typography.Headline1 else Token.Typography.Headline2,
            color = Token.Colors.FullContrast
        )
    }
}

/**
 * Clip comes after size, so the 100 dp square gets 8 dp corners; bigAvatarBorder reuses this and
 * adds a 1 dp white border at 20% opacity with the same radius.
 */
fun Modifier.bigAvatar() = size(100.dp).clip(RoundedCornerShape(8.dp))
fun Modifier.bigAvatarBorder() = bigAvatar().border(1.dp, Color.White.copy(alpha = .2f), RoundedCornerShape(8.dp))

/**
 * A 48 dp counterpart of bigAvatar with 4 dp corners and no border variant.
 */
fun Modifier.miniAvatar() = size(48.dp).clip(RoundedCornerShape(4.dp))
