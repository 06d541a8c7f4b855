/*
 * Exposes the GraphQL object type "PinotMessagingDefaultButtonSectionTreatment" with two
 * possibleTypes, built once and shared by every getType call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ErrorCodesGuestMode {
  companion object {
    fun getType(): ObjectType = outerType

    private val outerType: ObjectType =
        ObjectType("PinotMessagingDefaultButtonSectionTreatment",
    possibleTypes = listOf(ServePlayerAutoGenHandle.metric, ErrorCodesAchievements.set))
  }
}
