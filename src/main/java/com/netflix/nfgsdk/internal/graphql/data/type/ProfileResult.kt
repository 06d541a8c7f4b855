package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ProfileResult {
  companion object {
    /**
     * This is the same implements entry as PreferredLanguageSetEnd under another type name.
     */
    val type: c0_2 = c0_2(
        name = "PinotTrailersSectionTreatment",
        implements = listOf(ServePlayerAutoGenHandle.metric)
    )
  }
}
