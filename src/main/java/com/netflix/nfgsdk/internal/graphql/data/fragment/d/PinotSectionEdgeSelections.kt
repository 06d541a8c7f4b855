package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.sendCLEvent

// Compiled GraphQL selections for a section edge: id, cursor and the section node
object PinotSectionEdgeSelections {
    /**
     * The PinotBaseSection fragment lists the six concrete section types it matches, and a node of
     * any other __typename keeps only __typename. Calling PinotSectionFragmentSelections here initializes
     * that object first.
     */
    private val fields = listOf(
        CompiledField.Builder("id", nativeInvoke.type.notNull()).build(),
        CompiledField.Builder("cursor", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledField.Builder("node", sendCLEvent.set.set()).selections(
            listOf(
                CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
                CompiledFragment.Builder("PinotBaseSection", listOf("PinotCarouselSection", "PinotGallerySection", "PinotListSection", "PinotNestedCarouselSection", "PinotSingleItemSection", "PinotZeroItemsSection")).selections(PinotSectionFragmentSelections.CompositeMetrics()).build()
            )
        ).build()
    )

    @JvmStatic
    @JvmName(name = "putMetric")
    fun putMetric(): List<CompiledSelection> {
        // The same list instance is returned on every call.
        return fields
    }
}
