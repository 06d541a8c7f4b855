package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotScrollToSectionAction {
  companion object {
    /**
     * Same possibleTypes as PinotNavigateToCollectionAction and PinotResumeGameAction.
     */
    val type: c0_2 = c0_2(
      name = "PinotScrollToSectionAction",
      possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type)
    )
  }
}
