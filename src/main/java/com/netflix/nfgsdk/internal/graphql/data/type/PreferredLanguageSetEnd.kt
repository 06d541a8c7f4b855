package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PreferredLanguageSetEnd {
  companion object {
    /**
     * Its one implements entry is read from another type on first access.
     */
    val type: c0_2 = c0_2(
        name = "PinotBannerSectionTreatment",
        implements = listOf(ServePlayerAutoGenHandle.metric)
    )
  }
}
