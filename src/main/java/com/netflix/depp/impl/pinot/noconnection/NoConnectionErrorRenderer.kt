/*
 * Routes page data to a PinotPageRenderer that this instance holds. Both in-place rendering and
 * lazy-list emission delegate to it with the router passed through, so the page's nested elements
 * are routed by the same router. emitItems returns whatever the page renderer reports, so a Stop
 * from it reaches the caller unchanged.
 */
package com.netflix.depp.impl.pinot.noconnection

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.ElementRouter
import com.netflix.depp.api.MetricRenderer
import com.netflix.depp.api.RenderContext
import com.netflix.depp.api.RenderResult
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.page.PinotPageRenderer
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment

/**
 * Renders a page (section list page data) with [PinotPageRenderer].
 */
class NoConnectionErrorRenderer : MetricRenderer<PinotPageFragment, ServerElementPageData> {
    private val page = PinotPageRenderer()

    @Composable
    override fun render(router: ElementRouter, context: RenderContext, metrics: ServerElementPageData, modifier: Modifier) {
        page.Content(router, context, metrics, modifier)
    }

    override fun emitItems(router: ElementRouter, context: RenderContext, metrics: ServerElementPageData, scope: LazyListScope, modifier: Modifier): RenderResult =
        page.renderItems(router, context, metrics, scope, modifier)
}
