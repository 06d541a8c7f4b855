package com.netflix.games.social.ui.components.sections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.components.sections.featured.FeaturedRow
import com.netflix.games.social.ui.components.sections.grouped.GroupedRow
import com.netflix.games.social.ui.components.sections.rows.CompactRow
import com.netflix.games.social.ui.components.sections.rows.RowContainer
import com.netflix.games.social.ui.components.sections.rows.StandardRow
import com.netflix.games.social.ui.models.RowComponent
import com.netflix.games.social.ui.models.SectionRow
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.impression
import q9.d_2

fun sectionItems(
    scope: LazyListScope,
    composite: Section,
    templates: Map<String, d_2>,
    uiHandler: UiEventHandler,
    clHandler: ClEventHandler,
    appView: AppView,
    listState: LazyListState,
    onSelect: (RowComponent, Int) -> Unit,
    visible: Boolean,
    onSetSelect: ((SectionType) -> Unit)?,
    modifier: Modifier,
    expanded: Boolean,
) {
    // header row, when the section has a title
    composite.titleRes?.let { header ->
        scope.item(
            key = "header: ${composite.type}",
            contentType = "header row",
        ) {
            // the header is only clickable when the section can be collapsed
            val onClick: (() -> Unit)? = when {
                // An always-expanded section gets a header with no click action, so it cannot be
                // collapsed.
                composite.isAlwaysExpanded -> null
                else -> { -> onSetSelect?.invoke(composite.type) }
            }
            RowContainer(visible) {
                // animateItem is a LazyItemScope member, so it is built inside each item rather
                // than once for the whole section.
                val animatedModifier = modifier.animateItem()
                SectionHeader(
                    title = stringResource(header),
                    modifier = animatedModifier,
                    onClick = onClick,
                    expanded = expanded,
                )
            }
        }
    }
    // A collapsed section emits only its header. Rows are added when the section is expanded or
    // can never collapse.
    if (!expanded && !composite.isAlwaysExpanded) return // collapsed section: only the header is shown
    // one item per row
    val metrics = composite.rows
    scope.items(
        count = metrics.size,
        key = { i -> metricValue(i, metrics[i]) },
        contentType = { "player row ${composite.type}" },
    ) { i ->
        when (val metric = metrics[i]) {
            is SectionRow.Standard -> {
                RowContainer(visible) {
                    val animatedModifier = modifier.animateItem()
                    // Impressions are tracked per row id against the list state. The callback
                    // reports the row's index within this section, not within the whole list.
                    val impressionSetModifier = animatedModifier.impression(metric.id, listState) { onSelect(metric.component, i) }
                    // The template is null when templateId has no entry in templates.
                    StandardRow(
                        component = metric.component,
                        template = templates[metric.component.templateId],
                        uiHandler = uiHandler,
                        clHandler = clHandler,
                        appView = appView,
                        modifier = impressionSetModifier,
                    )
                }
            }

            is SectionRow.Compact -> {
                RowContainer(visible) {
                    val animatedModifier = modifier.animateItem()
                    val impressionSetModifier = animatedModifier.impression(metric.id, listState) { onSelect(metric.component, i) }
                    // Compact rows take no template, clHandler or appView.
                    CompactRow(
                        breakdown = metric.component,
                        uiHandler = uiHandler,
                        modifier = impressionSetModifier,
                    )
                }
            }

            is SectionRow.Featured -> {
                RowContainer(visible) {
                    val animatedModifier = modifier.animateItem()
                    val impressionSetModifier = animatedModifier.impression(metric.id, listState) { onSelect(metric.component, i) }
                    FeaturedRow(
                        component = metric.component,
                        template = templates[metric.component.templateId],
                        uiHandler = uiHandler,
                        clHandler = clHandler,
                        appView = appView,
                        modifier = impressionSetModifier,
                    )
                }
            }

            is SectionRow.Grouped -> {
                RowContainer(visible) {
                    val animatedModifier = modifier.animateItem()
                    val impressionModifier = animatedModifier.impression(metric.id, listState) { onSelect(metric.component, i) }
                    GroupedRow(
                        component = metric.component,
                        template = templates[metric.component.templateId],
                        uiHandler = uiHandler,
                        clHandler = clHandler,
                        appView = appView,
                        modifier = impressionModifier,
                    )
                }
            }
        }
    }
}

/**
 * The key depends only on the row id, not the index, so a row keeps its item state and animation
 * when its position changes.
 */
private fun metricValue(i: Int, metric: SectionRow) = metric.id
