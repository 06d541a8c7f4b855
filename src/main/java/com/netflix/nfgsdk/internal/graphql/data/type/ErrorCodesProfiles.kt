/*
 * Exposes the GraphQL object type "PinotMessagingCollectionButtonSectionTreatment", built once in
 * the companion object and returned unchanged by each getType call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ErrorCodesProfiles {
  companion object {
    fun getType(): ObjectType = outerType

    private val outerType: ObjectType =
        ObjectType("PinotMessagingCollectionButtonSectionTreatment",
    possibleTypes = listOf(ServePlayerAutoGenHandle.metric, ErrorCodesAchievements.set))
  }
}
