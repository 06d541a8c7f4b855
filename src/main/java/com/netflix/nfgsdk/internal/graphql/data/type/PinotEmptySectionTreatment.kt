package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotEmptySectionTreatment {
  public companion object {
    /**
     * Single possibleTypes entry, evaluated once when the companion first loads.
     */
    public val type: c0_2 = c0_2("PinotEmptySectionTreatment", possibleTypes =
        listOf(ServePlayerAutoGenHandle.metric))
  }
}
