package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotSectionEdge {
  public companion object {
    /**
     * Same single possibleTypes entry that UPIHandleConfiguration also lists.
     */
    public val type: c0_2 = c0_2("PinotSectionEdge", possibleTypes =
        listOf(GuestModeSetupEnd.metric))
  }
}
