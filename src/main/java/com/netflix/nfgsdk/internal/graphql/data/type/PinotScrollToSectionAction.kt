/*
 * Exposes one ObjectType named PinotScrollToSectionAction. PinotNavigateToGameUpdateAction lists
 * these same two entries and adds a third.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotScrollToSectionAction {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotScrollToSectionAction",
      possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type)
    )
  }
}
