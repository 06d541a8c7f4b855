/*
 * The companion's putMetric returns one fixed ObjectType whose only possible type is
 * Achievement.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NewGameStart {
  companion object diff {
    private val type: ObjectType = ObjectType("PinotRankedAppIconEntityTreatment", possibleTypes = listOf(Achievement.type))

    fun putMetric(): ObjectType = type
  }
}
