/*
 * Keeps one ObjectType for NGPCurrentPlayer, declared as implementing GuestModeSetupEnd.metric,
 * and returns it from putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPCurrentPlayerType {
  companion object diff {
    private val type: ObjectType = ObjectType("NGPCurrentPlayer", implements =
        listOf(GuestModeSetupEnd.metric))

    fun putMetric(): ObjectType = type
  }
}
