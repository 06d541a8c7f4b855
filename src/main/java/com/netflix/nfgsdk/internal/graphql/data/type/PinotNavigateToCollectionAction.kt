/*
 * Exposes one ObjectType named PinotNavigateToCollectionAction listing PreferredLanguageSet.type
 * and onProfileUpdated.type. PinotResumeGameAction and PinotScrollToSectionAction use the same
 * pair.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotNavigateToCollectionAction {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotNavigateToCollectionAction",
      possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type)
    )
  }
}
