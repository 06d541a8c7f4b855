package com.netflix.games.social.ui.components.c

import androidx.compose.runtime.Composable

/**
 * Invokes the wrapped section content.
 */
class SectionBody(private val content: @Composable () -> Unit) {
    /**
     * Adds no layout of its own. The content is emitted directly in the caller's scope.
     */
    @Composable
    fun show() {
        content()
    }
}
