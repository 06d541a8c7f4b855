/*
 * Builds page data from a page fragment, holding its sections and a metrics id read from the
 * fragment.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment

sealed interface ServerElementPageData : com.netflix.depp.api.CompositeMetrics<PinotPageFragment> {
    /**
     * The secondary constructors differ only in the number passed to createSections: 0 for a first
     * page, or the previous page's section count. For example, a previous page with 3 sections
     * gives createSections(3) after those 3 sections.
     */
    data class PageData(
        override val data: PinotPageFragment,
        val sections: List<ServerElementSectionData>,
    ) : ServerElementPageData {
        @JvmField
        val metricsId: String

        /**
         * The id of the page summary.
         */
        init {
            metricsId = data
                .parseError
                .id
        }

        constructor(error: PinotPageFragment) : this(
            data = error,
            sections = error.createSections(0),
        )

        // Appends this page's sections after the sections of the previous page.
        constructor(error: PinotPageFragment, previous: PageData?) : this(
            data = error,
            sections = previous?.sections.orEmpty() + error.createSections(previous?.sections?.size ?: 0),
        )
    }
}
