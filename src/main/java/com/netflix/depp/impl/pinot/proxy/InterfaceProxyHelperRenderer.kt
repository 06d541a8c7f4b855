/*
 * Draws each section-data subtype with its own composable and turns sections into lazy-list items
 * for a page. Gallery and list sections add their own items and report whether more of them is
 * still loading. Every other section becomes one item. When a section needs its footer, a footer
 * item follows it and the page is told to stop, so nothing after an unfinished section is emitted.
 */
package com.netflix.depp.impl.pinot.proxy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.ElementRouter
import com.netflix.depp.api.FooterMode
import com.netflix.depp.api.MetricRenderer
import com.netflix.depp.api.RenderContext
import com.netflix.depp.api.RenderResult
import com.netflix.depp.api.SectionAppendResult
import com.netflix.depp.impl.DeppComponents
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.BasicSection
import com.netflix.depp.impl.pinot.section.GallerySection
import com.netflix.depp.impl.pinot.section.MetricsList
import com.netflix.depp.impl.pinot.section.addItems
import com.netflix.depp.impl.pinot.section.galleryItems
import com.netflix.depp.impl.pinot.sections.SingleItemSection
import com.netflix.depp.impl.pinot.ui.sections.PinotSection
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment

/**
 * Renders a section (section data) with the composable of its kind: gallery, list, single item,
 * zero items, or a carousel drawn as its treatment's frame over a row of its entities.
 */
class InterfaceProxyHelperRenderer : MetricRenderer<PinotSectionFragment, ServerElementSectionData> {
    @Composable
    override fun render(router: ElementRouter, context: RenderContext, metrics: ServerElementSectionData, modifier: Modifier) {
        when (metrics) {
            is ServerElementSectionData.diff -> GallerySection(router, context, metrics)
            is ServerElementSectionData.set -> MetricsList(router, context, metrics)
            is ServerElementSectionData.SingleItemSectionData -> SingleItemSection(router, context, metrics)
            is ServerElementSectionData.getMetric -> BasicSection(router, context, metrics)
            is ServerElementSectionData.CompositeMetrics -> PinotSection(router, context, metrics) {
                // Entities sit in one row, 6 dp apart. The caller's modifier goes to this row,
                // because PinotSection is not given one.
                Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Each entity goes back through the router with a plain Modifier, so it is
                    // drawn by whatever renderer is registered for its data.
                    metrics.entities().forEach { router.render(context, it, Modifier) }
                }
            }
        }
    }

    /**
     * Galleries and lists add their own items; a section that shows its footer (more is loading)
     * stops the page there. Every other section is one item.
     */
    override fun emitItems(router: ElementRouter, context: RenderContext, metrics: ServerElementSectionData, scope: LazyListScope, modifier: Modifier): RenderResult {
        // footer is true only when a gallery reports FooterMode.Visible or a list returns
        // RequiresFooter. For example, a list whose append returns Finished yields false, and the
        // page goes on to its next section.
        val footer = when (metrics) {
            is ServerElementSectionData.diff -> scope.galleryItems(router, context, metrics) == FooterMode.Visible
            is ServerElementSectionData.set -> addItems(scope, router, context, metrics) == SectionAppendResult.RequiresFooter
            else -> {
                // Every other section is a single item, typed by its GraphQL __typename and drawn
                // through render above.
                scope.item(contentType = metrics.data.__typename) { render(router, context, metrics, modifier) }
                // A single-item section never asks for a footer.
                false
            }
        }
        // Without a footer, later sections may still be emitted after this one.
        if (!footer) return RenderResult.Continue
        // The footer item has no contentType. PageFooter draws only a shimmer placeholder, passing
        // it the modifier.
        scope.item { DeppComponents.get().PageFooter(metrics, Modifier) }
        // Stop tells the page not to emit any further sections after this footer.
        return RenderResult.Stop
    }
}
