/*
 * Turns a page fragment's section edges into a list of ServerElementSectionData, choosing the
 * variant from each section's GraphQL __typename. createSections is the public entry point and
 * passes the page and a placeholder offset to buildSections, which walks the edges once in order.
 * Every section built from one page gets the same tracking requestId as its title, and each takes
 * its own logging code as its level.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment

/**
 * Extracts and creates a list of section data.
 */
fun PinotPageFragment.createSections(placeholderCount: Int): List<ServerElementSectionData> {
    // The caller's placeholderCount is always passed on, so the default in buildSections does not
    // apply on this path.
    return buildSections(this, placeholderCount)
}

/**
 * placeholderCount shifts every section's index, so sections built here are numbered after that
 * many earlier positions.
 */
private fun buildSections(data: PinotPageFragment, placeholderCount: Int = 0): List<ServerElementSectionData> {
    // The value is read once per page and shared by every section as its title, and it becomes an
    // empty string when no requestId is present.
    val searchQuery = data.parseError.trackingInfo?.requestId.orEmpty()
    // If the page has no sections or no edges, the function returns an empty list without building
    // anything.
    val sections = data.sections?.edges ?: return emptyList()
    // mapIndexedNotNull drops edges that have a missing node or helper, as well as unknown types,
    // but the index still counts every edge. For example, with placeholderCount 3, the third edge
    // gets rawIndex 5 even when an earlier edge was dropped.
    return sections.mapIndexedNotNull { index, section ->
        section.edgeData.node?.helper?.let { sectionData ->
            val rawIndex = index + placeholderCount
            // Gallery, carousel and list sections take the edge cursor as viewId, while single-item
            // and zero-items sections take its id. Keep this split when adding types.
            val viewId = section.edgeData.cursor
            val interactionId = section.edgeData.id

            // Gallery, carousel and list sections also take their entities' pageInfo endCursor as
            // tag through a safe-call chain. That tag is null when any link in the chain is
            // missing.
            when (sectionData.__typename) {
                "PinotGallerySection" ->
                    ServerElementSectionData.diff(
                        helper = sectionData,
                        title = searchQuery,
                        count = rawIndex,
                        kind = viewId,
                        level = sectionData.loggingData?.code,
                        tag = sectionData.pinotGallerySection?.entities
                            ?.metrics?.pageInfo?.endCursor
                    )
                "PinotSingleItemSection" ->
                    ServerElementSectionData.SingleItemSectionData(
                        helper = sectionData,
                        title = searchQuery,
                        count = rawIndex,
                        kind = interactionId,
                        level = sectionData.loggingData?.code
                    )
                "PinotZeroItemsSection" ->
                    ServerElementSectionData.getMetric(
                        helper = sectionData,
                        title = searchQuery,
                        count = rawIndex,
                        kind = interactionId,
                        level = sectionData.loggingData?.code
                    )
                "PinotCarouselSection" ->
                    ServerElementSectionData.CompositeMetrics(
                        helper = sectionData,
                        title = searchQuery,
                        count = rawIndex,
                        kind = viewId,
                        level = sectionData.loggingData?.code,
                        tag = sectionData.pinotCarouselSection?.entities?.metrics?.pageInfo?.endCursor
                    )
                "PinotListSection" ->
                    ServerElementSectionData.set(
                        helper = sectionData,
                        title = searchQuery,
                        count = rawIndex,
                        kind = viewId,
                        level = sectionData.loggingData?.code,
                        tag = sectionData.pinotListSection?.battery?.metric?.pageInfo?.endCursor
                    )
                else -> {
                   // Typenames not listed here produce null, and mapIndexedNotNull leaves them out
                   // of the result.
                   null
                }
            }
        }
    }
}
