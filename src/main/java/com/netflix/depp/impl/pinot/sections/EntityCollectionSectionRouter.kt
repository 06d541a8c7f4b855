/*
 * Routes server-driven section data to a renderer chosen by its variant, either as composables or
 * as lazy-list entries. Render forwards to RenderSection, which picks the section composable and
 * skips rows, multi-item and composite sections whose lists are empty. renderLazy lets rows and
 * multi-item data add their own entries to the LazyListScope and returns the helpers' result. The
 * other three variants become one lazy item that calls RenderSection, reported as a single item.
 */
package com.netflix.depp.impl.pinot.sections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.depp.api.LazyRenderResult
import com.netflix.depp.api.SectionActions
import com.netflix.depp.api.SectionContext
import com.netflix.depp.api.SectionRouter
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/**
 * Routes each [ServerElementSectionData] variant to its section renderer.
 * Sections whose content list is empty render nothing.
 */
class EntityCollectionSectionRouter : SectionRouter<ServerElementSectionData> {
    @Composable
    fun RenderSection(
        context: SectionContext,
        actions: SectionActions,
        data: ServerElementSectionData,
        modifier: Modifier,
    ) {
        // The when covers all five variants; single-item and custom sections have no emptiness
        // check and always reach their composable.
        when (data) {
            is ServerElementSectionData.SingleItemSectionData -> {
                SingleItemSection(context, actions, data)
            }

            is ServerElementSectionData.RowsSectionData -> {
                // Returning early emits no composable, so an empty rows list leaves nothing in the
                // layout.
                if (data.rows.isEmpty()) return
                RowsSection(context, actions, data)
            }

            is ServerElementSectionData.MultiItemSectionData -> {
                if (data.items.isEmpty()) return
                MultiItemSection(
                    context,
                    actions,
                    data,
                )
            }
            is ServerElementSectionData.CustomSectionData -> {
                CustomSection(context, actions, data)
            }
            is ServerElementSectionData.CompositeSectionData -> {
                if (data.sections.isEmpty()) return
                CompositeSection(context, actions, data)
            }
        }
    }

    @Composable
    override fun Render(
        context: SectionContext,
        actions: SectionActions,
        data: ServerElementSectionData,
        modifier: Modifier
    ) {
        RenderSection(
            context,
            actions,
            data,
            modifier,
        )
    }

    override fun renderLazy(
        context: SectionContext,
        actions: SectionActions,
        data: ServerElementSectionData,
        scope: LazyListScope,
        modifier: Modifier,
    ): LazyRenderResult = when (data) {
        is ServerElementSectionData.RowsSectionData -> {
            rowsSectionItems(
                scope = scope,
                context = context,
                actions = actions,
                data = data,
            )
        }
        is ServerElementSectionData.MultiItemSectionData -> {
            multiItemSectionItems(
                scope = scope,
                context = context,
                actions = actions,
                data = data,
            )
        }
        is ServerElementSectionData.CompositeSectionData,
        is ServerElementSectionData.CustomSectionData,
        is ServerElementSectionData.SingleItemSectionData,
        -> {
            // A fixed content type lets the lazy list reuse compositions across the items this
            // branch emits. An empty composite still gets an item here, because its emptiness
            // check only runs inside RenderSection.
            scope.item(contentType = CONTENT_TYPE) {
                RenderSection(
                    context = context,
                    actions = actions,
                    data = data,
                    modifier = Modifier,
                )
            }
            LazyRenderResult.SingleItem
        }
    }

    companion object {
        /**
         * Every item from the single-item branch of renderLazy shares this tag.
         */
        private const val CONTENT_TYPE = "PinotEntityCollectionSectionRouter"
    }
}
