package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotGetMobileAppAction {
  public companion object {
    /**
     * The list keeps PreferredLanguageSet before MobileAppActionInterface, in the order written.
     */
    public val accessor: c0_2 = c0_2(
      "PinotGetMobileAppAction",
      implements = listOf(
        PreferredLanguageSet.type,
        MobileAppActionInterface.accessor
      )
    )
  }
}
