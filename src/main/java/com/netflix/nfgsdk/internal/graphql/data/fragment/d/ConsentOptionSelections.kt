/*
 * Describes one consent option: its key, whether it is required, whether it starts checked, and a
 * localized label whose text comes from the shared LocalizedStringSelections set.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedStringType as LocalizedString

object ConsentOptionSelections {

    /**
     * The LocalizedString fragment applies only to the nine listed types and reads
     * LocalizedStringSelections.selections. Other typenames yield only __typename.
     */
    private val labelFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledFragment.Builder("LocalizedString", listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).selections(
            LocalizedStringSelections.selections
        ).build()
    )

    /**
     * consentKey, required and isPreChecked are non-null. label itself may be null, and when it is
     * present its value is read through labelFields, which need __typename to pick the fragment.
     */
    private val consentFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("consentKey", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledField.Builder("required", GraphQLBoolean.type.notNull()).build(),
        CompiledField.Builder("label", LocalizedString.getMetric()).selections(labelFields).build(),
        CompiledField.Builder("isPreChecked", GraphQLBoolean.type.notNull()).build()
    )

    /**
     * This is the only public member, so callers reach the option fields only through this list,
     * the same object as consentFields.
     */
    @JvmStatic
    val consentSelections: List<CompiledSelection> = consentFields
}
