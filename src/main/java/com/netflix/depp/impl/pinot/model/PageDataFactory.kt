package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment

/**
 * Replaces a section in an existing section data list.
 */
fun ServerElementPageData.PageData.replaceSection(sectionIndex: Int, data: PinotSectionFragment): ServerElementPageData.PageData {
    // Only the entry at sectionIndex is rebuilt and the others are kept as they are. An
    // out-of-range index leaves the list unchanged.
    val newSectionList = sections.mapIndexed { index, section ->
        var newSection = section
        if (index == sectionIndex) {
            // Section types other than these three stay as they are, even at sectionIndex.
            newSection = when (section) {
                is ServerElementSectionData.diff -> {
                    // The entities loaded so far (equals()) become the items of the rebuilt section.
                    val placeholderCount = section.equals()
                    section.CompositeMetrics(
                        helper = data,
                        tag = data.pinotGallerySection?.entities?.metrics?.pageInfo?.endCursor,
                        items = placeholderCount
                    )
                }
                is ServerElementSectionData.CompositeMetrics -> {
                    // The entities loaded so far (isValid()) are kept across the replacement.
                    val isValid = section.isValid()
                    section.set(
                        helper = data,
                        tag = data.pinotCarouselSection?.entities?.metrics?.pageInfo?.endCursor,
                        items = isValid
                    )
                }
                is ServerElementSectionData.set -> {
                    val placeholderCount = section.equals()
                    section.getMetric(
                        helper = data,
                        tag = data.pinotListSection?.battery?.metric?.pageInfo?.endCursor,
                        items = placeholderCount
                    )
                }
                else -> section
            }
        }
        newSection
    }

    // The new page reuses the data of the original page.
    return ServerElementPageData.PageData(this.data, newSectionList)
}
