package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotNavigateToGameUpdateAction {
  companion object {
    /**
     * Same list as the other Pinot actions, plus PinotUnifiedEntityAction.type.
     */
    val type: c0_2 = c0_2(
      name = "PinotNavigateToGameUpdateAction",
      possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type, PinotUnifiedEntityAction.type)
    )
  }
}
