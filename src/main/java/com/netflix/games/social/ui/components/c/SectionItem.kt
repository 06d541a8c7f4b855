package com.netflix.games.social.ui.components.c

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.netflix.games.social.ui.components.friends.list.ConstrainedUiControlsContainer as SectionContainer

/**
 * Class that serves like a renderer(UI component), wrapping the add friends content in the section container.
 */
class SectionItem(
    private val isValid: Boolean,
    private val body: @Composable () -> Unit
) {
    @Composable
    fun show(scope: LazyItemScope) = with(scope) {
        // The validity flag goes to the container unchanged, and the body is rendered inside it.
        SectionContainer(
            isValid,
            { SectionBody(content = body).show() }
        )
    }
}
