package com.netflix.depp.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.ElementRouter
import com.netflix.depp.api.ServerElement

/**
 * The shared parts of a depp page: the default router and the footer shown while a further page (or
 * more of a section) is pending.
 */
object DeppComponents {
    fun get(): DeppComponents = this

    fun defaultRegistry(): ElementRouter = MetricRendererRegistry.createRouter()

    @Composable
    fun PageFooter(data: ServerElement<*>, modifier: Modifier) {
        ShimmerPlaceholder(modifier)
    }
}
