package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotResumeGameAction {
  companion object {
    /**
     * Same possibleTypes as PinotNavigateToCollectionAction and PinotScrollToSectionAction.
     */
    val type: c0_2 = c0_2(
      name = "PinotResumeGameAction",
      possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type)
    )
  }
}
