/*
 * Selects a section's common fields and then its type-specific fields. Every section reads
 * __typename, ids, version, loggingData, displayString and a sectionTreatment. One of five
 * single-type fragments then adds the fields of a zero-item, single-item, carousel, gallery or
 * list section. CompositeMetrics returns the list built once at initialization, and
 * PinotSectionEdgeSelections nests it under its PinotBaseSection fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.BannerSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntityListSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntityPageSelections
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PinotSectionTreatment
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.onReceive
import com.netflix.nfgsdk.internal.graphql.data.type.PinotSectionLoggingData

// Compiled GraphQL selections for a section, its treatment and each concrete section type
object PinotSectionFragmentSelections {
    /**
     * The section's __typename picks the section-type fragment, and the treatment has its own
     * __typename to pick its fragment. For example, a PinotZeroItemsSection node reads the common
     * fields plus SectionIdSelections.putMetric(), and a PinotCarouselSection node reads them plus
     * EntityConnectionSelections. PinotBillboardSectionTreatment selects an empty list, so that
     * treatment contributes only its __typename. id and sectionId are non-null; loggingData and
     * both of its fields may be null.
     */
    private val fields = listOf(
        CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledField.Builder("id", nativeInvoke.type.notNull()).build(),
        CompiledField.Builder("sectionId", nativeInvoke.type.notNull()).build(),
        CompiledField.Builder("version", InterfaceProxyHelper.metric).build(),
        CompiledField.Builder("loggingData", PinotSectionLoggingData.type).selections(
            listOf(
                CompiledField.Builder("trackId", onReceive.type).build(),
                CompiledField.Builder("feature", InterfaceProxyHelper.metric).build()
            )
        ).build(),
        CompiledField.Builder("displayString", InterfaceProxyHelper.metric).build(),
        CompiledField.Builder("sectionTreatment", PinotSectionTreatment.CompositeMetrics()).selections(
            listOf(
                CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
                CompiledFragment.Builder("PinotStandardSectionTreatment", listOf("PinotStandardSectionTreatment")).selections(SectionIdSelections.putMetric()).build(),
                CompiledFragment.Builder("PinotMultiHeadlineSectionTreatment", listOf("PinotMultiHeadlineSectionTreatment")).selections(BannerSelections.fields).build(),
                CompiledFragment.Builder("PinotBillboardSectionTreatment", listOf("PinotBillboardSectionTreatment")).selections(emptyList()).build()
            )
        ).build(),
        CompiledFragment.Builder("PinotZeroItemsSection", listOf("PinotZeroItemsSection")).selections(SectionIdSelections.putMetric()).build(),
        CompiledFragment.Builder("PinotSingleItemSection", listOf("PinotSingleItemSection")).selections(PinotSingleItemSectionSelections.entitySelections).build(),
        CompiledFragment.Builder("PinotCarouselSection", listOf("PinotCarouselSection")).selections(EntityConnectionSelections.selections()).build(),
        CompiledFragment.Builder("PinotGallerySection", listOf("PinotGallerySection")).selections(EntityPageSelections.fields).build(),
        CompiledFragment.Builder("PinotListSection", listOf("PinotListSection")).selections(EntityListSelections.fields).build()
    )

    /**
     * Calling this first initializes this object and, through fields, every object whose
     * selections it reads.
     */
    @JvmStatic
    @JvmName(name = "CompositeMetrics")
    fun CompositeMetrics(): List<CompiledSelection> {
        // This is the same list object on every call.
        return fields
    }
}
