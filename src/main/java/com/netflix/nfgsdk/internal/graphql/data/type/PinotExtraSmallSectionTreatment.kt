package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotExtraSmallSectionTreatment {
  public companion object {
    /**
     * Only a single accessor is listed in implements for this type.
     */
    public val accessor: c0_2 = c0_2(
      "PinotExtraSmallSectionTreatment",
      implements = listOf(
        ServePlayerAutoGenHandle.metric
      )
    )
  }
}
