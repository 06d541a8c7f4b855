/*
 * Exposes the GraphQL object type "PinotMessagingFooterSectionTreatment"; its two possibleTypes
 * match those used for the button and header treatments.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ErrorCodesLeaderboards {
  companion object {
    fun getType(): ObjectType = outerType

    private val outerType: ObjectType =
        ObjectType("PinotMessagingFooterSectionTreatment",
    possibleTypes = listOf(ServePlayerAutoGenHandle.metric, ErrorCodesAchievements.set))
  }
}
