package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotMessagingNavigateToCollectionAction {
  companion object set {
    /**
     * Lists the same two possibleTypes as PinotPageRefreshAction, in the same order.
     */
    private val messagingNavigateToCollectionActionValue: c0_2 =
        c0_2(name = "PinotMessagingNavigateToCollectionAction", possibleTypes =
        listOf(PreferredLanguageSet.type, onProfileUpdated.type))

    fun getMetric(): c0_2 = messagingNavigateToCollectionActionValue
  }
}
