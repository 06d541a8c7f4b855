/*
 * Exposes the GraphQL object type "PinotMessagingHeaderSectionTreatment" with the same two
 * possibleTypes as the footer and button treatments.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ErrorCodesStats {
  companion object {
    fun getType(): ObjectType = outerType

    private val outerType: ObjectType =
        ObjectType("PinotMessagingHeaderSectionTreatment",
    possibleTypes = listOf(ServePlayerAutoGenHandle.metric, ErrorCodesAchievements.set))
  }
}
