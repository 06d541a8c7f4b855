package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotNavigateToFriendsAction {
  public companion object {
    /**
     * Two possibleTypes entries, both evaluated when this companion first loads.
     */
    public val type: c0_2 = c0_2("PinotNavigateToFriendsAction", possibleTypes =
        listOf(PreferredLanguageSet.type, onProfileUpdated.type))
  }
}
