package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotNavigateToGameUpdateAction {
  companion object {
    /**
     * Same list as the other Pinot actions, plus PinotUnifiedEntityAction.type.
     */
    val type: ObjectType = ObjectType(
      name = "PinotNavigateToGameUpdateAction",
      possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type, PinotUnifiedEntityAction.type)
    )
  }
}
