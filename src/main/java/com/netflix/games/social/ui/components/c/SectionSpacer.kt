package com.netflix.games.social.ui.components.c

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Class that serves like a renderer(UI components), representing a spacer between different sections containing player list.
 */
class SectionSpacer(private val index: Int) {
    @Composable
    fun show(scope: LazyItemScope) = with(scope) {
        // The first section sits flush with what precedes it. Every later section is separated by
        // a 20 dp gap.
        val height = if (index == 0) 0 else 20
        Spacer(Modifier.height(height.dp))
    }
}
