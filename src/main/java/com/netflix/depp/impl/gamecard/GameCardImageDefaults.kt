package com.netflix.depp.impl.gamecard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.mediaclient.ui.common.compose.shimmerBrush

/**
 * What a game card shows while its cover image loads.
 */
object GameCardImageDefaults {
    object Placeholder {
        /** A shimmer over the whole image area. */
        fun content(): @Composable BoxScope.() -> Unit = { Box(Modifier.matchParentSize().shimmerBrush()) }
    }
}
