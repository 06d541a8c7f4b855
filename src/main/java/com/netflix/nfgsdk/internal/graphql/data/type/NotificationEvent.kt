package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NotificationEvent {
  companion object putMetric {
    /**
     * Evaluated once at companion init; all six listed companions initialize before this, in list
     * order.
     */
    private val type: c0_2 = c0_2("PinotMobileAppIconBillboardEntityTreatment", possibleTypes = listOf(PreferredLanguageSetCached.type, AlertPresented.CompositeMetrics, SignedOut.diff.CompositeMetrics(), ServerElementEntityData.metric, ServerElementSectionDataSingleItemSectionData.metric, Achievement.type))

    fun diff(): c0_2 = type
  }
}
