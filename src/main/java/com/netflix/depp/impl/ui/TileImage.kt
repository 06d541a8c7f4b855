package com.netflix.depp.impl.ui

import androidx.compose.foundation.h_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.t0_2
import androidx.compose.foundation.n_2
import androidx.compose.foundation.shape.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.netflix.hawkins.consumer.tokens.TokenResolver
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.ui.common.compose.shimmerBrush
import i0.f_2
import i1.e_2

// Shimmering bordered placeholder with the tile's size, 0.75 aspect ratio and rounded corners.
@Composable
fun TileImagePlaceholder(modifier: Modifier = Modifier) {
    androidx.compose.foundation.layout.e_2.a(h_2.f(f_2.a(b_2.b(t0_2.t(modifier, TileDimens.tileSize()), 0.75f, false, 2, null), g_2.c(e_2.g(6.0f))), e_2.g(1.0f), TokenResolver.resolve(Tokens.Border.Placeholder), g_2.c(e_2.g(6.0f))).shimmerBrush())
}

@Composable
fun TileImage(title: String, imageUrl: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Same size, 0.75 aspect ratio and 6-unit rounded corners as TileImagePlaceholder, so the
    // loaded image fills the placeholder's exact box; change both together.
    val mod = f_2.a(b_2.b(t0_2.t(modifier, TileDimens.tileSize()), 0.75f, false, 2, null), g_2.c(e_2.g(6.0f)))
    // The click is attached after sizing and clipping, so the tap area matches the tile's bounds.
    RemoteImage.image(imageUrl, title, n_2.d(mod, false, null, null, { onClick() }, 7, null), contentScale = ContentScale.a.a())
}
