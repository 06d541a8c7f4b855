/*
 * Writes an AchievementReadReceiptInput as two JSON fields, achievementName then idempotentKey,
 * both through the same Adapters.a adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementReadReceiptInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serializes one achievement to mark as read (the NGPAchievement_MarkAsReadInput) for
 * requests only; reading one always throws IllegalStateException.
 */
object AchievementReadReceiptInputAdapter : Adapter<AchievementReadReceiptInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementReadReceiptInput =
      throw IllegalStateException("Input type used in output position")

  /**
   * Only names and values are emitted, with no beginObject or endObject, so the caller must open
   * and close the enclosing object around this call.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementReadReceiptInput) {
    // Both fields are written on every call; there is no presence check to skip either.
    writer.name("achievementName")
    Adapters.a.toJson(writer, customScalarAdapters, value.achievementName)
    writer.name("idempotentKey")
    Adapters.a.toJson(writer, customScalarAdapters, value.idempotentKey)
  }
}
