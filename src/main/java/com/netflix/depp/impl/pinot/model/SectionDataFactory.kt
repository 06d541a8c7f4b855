package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError

/**
 * Extracts and creates a list of section data.
 */
fun NoConnectionError.createSections(placeholderCount: Int): List<ServerElementSectionData> {
    // Thin public entry point; the default placeholderCount of 0 on buildSections is never used
    // from here.
    return buildSections(this, placeholderCount)
}

private fun buildSections(data: NoConnectionError, placeholderCount: Int = 0): List<ServerElementSectionData> {
    val searchQuery = data.set().metrics?.CompositeMetrics().orEmpty()
    // A null diff() yields an empty list, not null.
    val sections = data.diff()?.CompositeMetrics() ?: return emptyList()
    // mapIndexedNotNull drops sections with no metric data or an unknown type. The index still
    // counts dropped entries, so rawIndex keeps source positions. For example, with
    // placeholderCount 3, index 2 gives rawIndex 5.
    return sections.mapIndexedNotNull { index, section ->
        section.metric.metric?.CompositeMetrics()?.let { sectionData ->
            val rawIndex = index + placeholderCount
            // Gallery, carousel and list sections take putMetric() as viewId, while single-item
            // and zero-items sections take set(). Keep this split when adding types.
            val viewId = section.metric.putMetric()
            val interactionId = section.metric.set()

            // Any type name not listed maps to null, so that section is left out of the result.
            when (sectionData.putMetric()) {
                "PinotGallerySection" ->
                    ServerElementSectionData.diff(
                        sectionData = sectionData,
                        requestId = searchQuery,
                        rawIndex = rawIndex,
                        viewId = viewId,
                        count = sectionData.diff()?.putMetric(),
                        trackingInfo = sectionData.CompositeMetricsCollector()?.CompositeMetrics()
                            ?.diff()?.putMetric()?.set()
                    )
                "PinotSingleItemSection" ->
                    ServerElementSectionData.SingleItemSectionData(
                        sectionData = sectionData,
                        requestId = searchQuery,
                        rawIndex = rawIndex,
                        viewId = interactionId,
                        count = sectionData.diff()?.putMetric()
                    )
                "PinotZeroItemsSection" ->
                    ServerElementSectionData.getMetric(
                        sectionData = sectionData,
                        requestId = searchQuery,
                        rawIndex = rawIndex,
                        viewId = interactionId,
                        count = sectionData.diff()?.putMetric()
                    )
                "PinotCarouselSection" ->
                    ServerElementSectionData.CompositeMetrics(
                        sectionData = sectionData,
                        requestId = searchQuery,
                        rawIndex = rawIndex,
                        viewId = viewId,
                        count = sectionData.diff()?.putMetric(),
                        trackingInfo = sectionData.createMetrics()?.set()?.diff()?.putMetric()?.set()
                    )
                "PinotListSection" ->
                    ServerElementSectionData.set(
                        sectionData = sectionData,
                        requestId = searchQuery,
                        rawIndex = rawIndex,
                        viewId = viewId,
                        count = sectionData.diff()?.putMetric(),
                        trackingInfo = sectionData.CompositeMetricsCollectorBuilder()?.putMetric()?.metric?.putMetric()?.set()
                    )
                else -> {
                   null
                }
            }
        }
    }
}
