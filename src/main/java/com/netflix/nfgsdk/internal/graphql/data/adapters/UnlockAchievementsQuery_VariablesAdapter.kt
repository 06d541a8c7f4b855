/*
 * Writes the unlock-achievements variables as an input array with one object for each item.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsQuery
import com.apollographql.apollo3.api.json.JsonWriter

// Variables of unlockAchievements: the items go out as the "input" list its selections pass to ngpAchievement_unlock.
object UnlockAchievementsQuery_VariablesAdapter {
  /**
   * An empty items list still writes input as an empty array; each element carries achievementId
   * and then requestId, so two items give two objects in the same order.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockAchievementsQuery) {
    writer.name("input")
    writer.beginArray()
    for (item in value.items) {
      writer.beginObject()
      writer.name("achievementId")
      StringAdapter.toJson(writer, customScalarAdapters, item.achievementId)
      writer.name("requestId")
      StringAdapter.toJson(writer, customScalarAdapters, item.requestId)
      writer.endObject()
    }
    writer.endArray()
  }
}
