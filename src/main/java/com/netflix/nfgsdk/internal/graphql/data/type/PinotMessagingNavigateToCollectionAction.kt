package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotMessagingNavigateToCollectionAction {
  companion object set {
    /**
     * Lists the same two possibleTypes as PinotPageRefreshAction, in the same order.
     */
    private val messagingNavigateToCollectionActionValue: ObjectType =
        ObjectType(name = "PinotMessagingNavigateToCollectionAction", possibleTypes =
        listOf(PreferredLanguageSet.type, onProfileUpdated.type))

    fun getMetric(): ObjectType = messagingNavigateToCollectionActionValue
  }
}
