/*
 * Exposes one ObjectType named PinotResumeGameAction with the same two possibleTypes, in the same
 * order, as PinotScrollToSectionAction.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotResumeGameAction {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotResumeGameAction",
      possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type)
    )
  }
}
