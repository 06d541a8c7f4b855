package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotEclipseExtraSmallSectionTreatment {
  companion object {
    /**
     * Has a single entry, ServePlayerAutoGenHandle.metric, unlike the other
     * section types.
     */
    val type: c0_2 = c0_2(
      name = "PinotEclipseExtraSmallSectionTreatment",
      possibleTypes = listOf(ServePlayerAutoGenHandle.metric)
    )
  }
}
