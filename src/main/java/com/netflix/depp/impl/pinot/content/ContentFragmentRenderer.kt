/*
 * Routes entity data to one ServerElementEntityRenderer that this instance holds. The render
 * context is passed to it both as the element context and as the event dispatcher, since both are
 * aliases of the same handlers type. In a lazy list, each entity becomes a single item whose
 * contentType is its GraphQL __typename, so Compose can reuse compositions between items of the
 * same type. Rendering always continues after an entity.
 */
package com.netflix.depp.impl.pinot.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.ElementRouter
import com.netflix.depp.api.MetricRenderer
import com.netflix.depp.api.RenderContext
import com.netflix.depp.api.RenderResult
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.treatment.ServerElementEntityRenderer
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotUIEntity as ContentFragment

/**
 * Renders an entity with [ServerElementEntityRenderer], which picks the entity's treatment.
 */
class ContentFragmentRenderer : MetricRenderer<ContentFragment, ServerElementEntityData> {
    private val entity = ServerElementEntityRenderer()

    @Composable
    override fun render(router: ElementRouter, context: RenderContext, metrics: ServerElementEntityData, modifier: Modifier) {
        entity.Content(context, context, metrics, modifier)
    }

    override fun emitItems(router: ElementRouter, context: RenderContext, metrics: ServerElementEntityData, scope: LazyListScope, modifier: Modifier): RenderResult {
        scope.item(contentType = metrics.data.__typename) {
            // The item draws the entity through render, so in-place and list rendering look the
            // same.
            render(router, context, metrics, modifier)
        }
        return RenderResult.Continue
    }
}
