package com.netflix.depp.api

import com.apollographql.apollo3.api.w_2

/**
 * Resolves the renderer for an element, or null when none is registered for its data.
 */
interface RendererFactory {
    fun <T : w_2, U : ServerElement<T>> rendererFor(metrics: ServerElement<T>): MetricRenderer<T, U>?
}
