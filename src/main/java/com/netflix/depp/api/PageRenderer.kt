package com.netflix.depp.api

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders a page of type [T]: [Content] draws it as a list, [renderItems] adds its sections to a
 * lazy list.
 */
interface PageRenderer<T> {
    @Composable
    fun Content(renderer: ElementRouter, context: RenderContext, data: T, modifier: Modifier)

    fun renderItems(renderer: ElementRouter, context: RenderContext, data: T, scope: LazyListScope, modifier: Modifier): RenderResult
}
