/*
 * Builds a scrolling column for one server section: a header item, one centered and padded row per
 * entity, a spacer, and a page footer when more pages exist. MetricsList creates the list state
 * and passes the column scope to addSection, which calls addItems and adds the footer only when
 * that call returns RequiresFooter. The same list state is then handed to ElementList.render.
 */
package com.netflix.depp.impl.pinot.section

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.ElementRouter as EntityRenderer
import com.netflix.depp.api.RenderContext
import com.netflix.depp.api.SectionAppendResult
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.ui.sections.PinotSection
import com.netflix.depp.impl.list.ElementList
import com.netflix.depp.impl.DeppComponents
import com.netflix.depp.impl.pinot.sections.SectionComposables

@SuppressLint("ComposeRememberMissing", "UnrememberedMutableState")
@Composable
internal fun MetricsList (
    renderer: EntityRenderer,
    context: RenderContext,
    section: ServerElementSectionData.set
) {
    // The scroll position survives recomposition, and this one object is shared by the column and
    // ElementList.render.
    val listState: LazyListState = rememberLazyListState()
    LazyColumn (
        modifier = Modifier.fillMaxHeight(),
        state = listState
    ) {
        addSection(
            renderer = renderer,
            context = context,
            section = section,
            scope = this
        )
    }
    // This call sits outside the LazyColumn lambda, so it is not one of the list's items.
    ElementList.render(context, section, listState)
}

private fun addSection (
    renderer: EntityRenderer,
    context: RenderContext,
    section: ServerElementSectionData.set,
    scope: LazyListScope
) {
    val addResult: SectionAppendResult = addItems(
        scope = scope,
        renderer = renderer,
        context = context,
        section = section,
    )
    // The footer is added after addItems returns, so it is the column's last item and comes below
    // the spacer; Finished adds nothing.
    if (addResult == SectionAppendResult.RequiresFooter) {
        scope.item {
            DeppComponents.get().PageFooter(section, Modifier)
        }
    }
}

/**
 * Rows whose data has the same __typename share a content type, and the lazy column reuses a row's
 * composition only for rows of the same type.
 */
private fun ServerElementEntityData.contentTypeOf (
): Any? = data.__typename

// Adds the section's items and tells the caller whether the footer widget should follow them.
internal fun addItems (
    scope: LazyListScope,
    renderer: EntityRenderer,
    context: RenderContext,
    section: ServerElementSectionData.set
) : SectionAppendResult {
    scope.item {
        PinotSection(
            renderer,
            context,
            section,
            SectionComposables.empty
        )
    }
    // One modifier is built and shared by every row, giving each a 6 dp gap below it.
    val modifier: Modifier = Modifier.padding(bottom = 6.dp)
    with (section.entities()) {
        // With key null each row is tracked by its index. For a section of three entities, this
        // adds items 1 to 3 after the header at 0.
        scope.items(
            count = size,
            key = null,
            contentType = { index -> get(index).contentTypeOf() },
        ) { index ->
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                renderer.renderDefault(
                    context,
                    get(index),
                )
            }
        }
    }
    scope.item(content = SectionComposables.itemSpacer)
    // Any null along this chain makes the comparison false, so the footer is requested only when
    // the section has a further page and the context allows paging.
    if (section.data.pinotListSection?.
            battery?.metric?.pageInfo?.hasNextPage == true && !context.isPaginationDisabled()) {
        return SectionAppendResult.RequiresFooter
    }
    return SectionAppendResult.Finished
}
