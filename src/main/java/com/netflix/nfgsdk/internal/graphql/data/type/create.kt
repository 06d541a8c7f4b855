package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class create {
  companion object set {
    /**
     * Lists the same two possibleTypes as component8, in the same order.
     */
    private val messagingNavigateToCollectionActionValue: ObjectType =
        ObjectType(name = "PinotMessagingNavigateToCollectionAction", possibleTypes =
        listOf(PreferredLanguageSet.type, onProfileUpdated.type))

    fun getMetric(): ObjectType = messagingNavigateToCollectionActionValue
  }
}
