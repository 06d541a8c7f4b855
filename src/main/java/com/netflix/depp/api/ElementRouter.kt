package com.netflix.depp.api

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.w_2

/**
 * Routes server elements (pages, sections, entities) to the renderer registered for their data.
 */
interface ElementRouter {
    @Composable
    fun <T : w_2> render(context: RenderContext, metrics: ServerElement<T>?, modifier: Modifier)

    @Composable
    fun <T : w_2> renderDefault(context: RenderContext, metrics: ServerElement<T>?)

    fun <T : w_2> emitItems(context: RenderContext, scope: LazyListScope, metrics: ServerElement<T>?): RenderResult

    @Composable
    fun <T : w_2> renderList(context: RenderContext, metrics: ServerElement<T>, state: LazyListState)
}

/** Sections and items get the router as the context they render their entities in. */
typealias SectionContext = ElementRouter
typealias ContentInfo = ElementRouter
typealias RenderKey = ElementRouter
typealias EntityComposer = ElementRouter
