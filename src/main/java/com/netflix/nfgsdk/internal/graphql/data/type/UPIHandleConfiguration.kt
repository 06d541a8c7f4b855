package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class UPIHandleConfiguration {
  public companion object {
    /**
     * Shares its one possibleTypes entry with PinotSectionEdge.
     */
    public val type: c0_2 = c0_2("UPIHandleConfiguration", possibleTypes =
        listOf(GuestModeSetupEnd.metric))
  }
}
