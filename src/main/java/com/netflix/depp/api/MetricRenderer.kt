package com.netflix.depp.api

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.w_2

/**
 * Renders one kind of element, either in place ([render]) or as items of a lazy list ([emitItems]).
 * [router] routes nested elements.
 */
interface MetricRenderer<T : w_2, U : ServerElement<T>> {
    @Composable
    fun render(router: ElementRouter, context: RenderContext, metrics: U, modifier: Modifier)

    fun emitItems(router: ElementRouter, context: RenderContext, metrics: U, scope: LazyListScope, modifier: Modifier): RenderResult
}
