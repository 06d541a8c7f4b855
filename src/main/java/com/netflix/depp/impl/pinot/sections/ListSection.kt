/*
 * Renders a list section as a vertical lazy list inside SectionContainer, with one row per entity
 * drawn by the given EntityComposer. Each row is wrapped by an impression tracker tied to the
 * list's scroll state, and when a row reports an impression, an Impression UiEvent for that entity
 * is sent to the event handler from a coroutine. A config flag can add one more row that renders
 * the last entity again through DefaultEntityRenderer, followed by a 16 dp spacer. Section-level
 * impressions are tracked separately afterwards, using the same list state.
 */
package com.netflix.depp.impl.pinot.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.EntityComposer
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.DefaultEntityRenderer
import com.netflix.depp.impl.impression.rememberImpressionTracker
import com.netflix.depp.impl.impression.trackImpression
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.sections.container.SectionContainer
import com.netflix.depp.impl.tracking.TrackSectionImpression
import kotlinx.coroutines.launch

@Composable
internal fun ListSection(
    metric: EntityComposer,
    eventHandler: UiEventHandler,
    metrics: ServerElementSectionData.ListSectionData,
) {
    val helper = metrics.fragment()
    // The impression callback from trackImpression is a plain lambda, so the event is sent by
    // launching on this scope, which is remembered across recompositions.
    val scope = rememberCoroutineScope()
    // This one LazyListState is shared by the LazyColumn, the per-row impression tracker and
    // TrackSectionImpression, so all three follow the same scroll position.
    val lazyGridState = rememberLazyListState()
    val impressionModifier = rememberImpressionTracker(lazyGridState)
    SectionContainer(metric, eventHandler, metrics) {
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
            state = lazyGridState,
            contentPadding = PaddingValues(start = 12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            val validData = metrics.entities
            items(
                count = validData.size,
                key = { index -> "${validData[index].entity().id()}_$index" },
                contentType = { index -> validData[index].entity().id() },
            ) { index ->
                val data = validData[index]
                metric.Content(
                    eventHandler,
                    data,
                    trackImpression(
                        Modifier,
                        "${data.entity().id()}_$index",
                        impressionModifier,
                    ) {
                        scope.launch {
                            eventHandler.onEvent().invoke(
                                UiEvent(
                                    data,
                                    UiEvent.Type.Impression,
                                ),
                            )
                        }
                    },
                )
            }

            // When the section config enables it, the last entity is shown once more after the list.
            val metricData = helper.config()
            if (isTrue(metricData?.showTrailingEntity())) {
                // With an empty entity list, no trailing row is added even when the flag is set.
                val lastItem = metrics.entities.lastOrNull()
                if (lastItem != null) {
                    item {
                        DefaultEntityRenderer.instance()
                            .Render(
                                lastItem,
                                Modifier,
                            )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }

    TrackSectionImpression(eventHandler, metrics, lazyGridState)
}
