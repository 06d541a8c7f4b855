package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotNavigateToCollectionAction {
  companion object {
    /**
     * Same list as PinotScrollToSectionAction and PinotResumeGameAction; change all three
     * together.
     */
    val type: c0_2 = c0_2(
      name = "PinotNavigateToCollectionAction",
      possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type)
    )
  }
}
