package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PreferredLanguageResetCached {
  companion object {
    /**
     * The implements list is built once, when this companion first initialises.
     */
    val type: c0_2 = c0_2(
        name = "PinotAppIconBillboardEntityTreatment",
        implements = listOf(AlertPresented.CompositeMetrics, ServerElementSectionDataSingleItemSectionData.metric, Achievement.type)
    )
  }
}
