/*
 * Serializes the variables of MarkAchievementsAsReadMutation into JSON for sending. toJson writes
 * one "input" field holding value.platforms as a list of objects through the MetricsTypes adapter,
 * and reading is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.MarkAchievementsAsReadMutation as MetricsOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AchievementReadReceiptInputAdapter as MetricsTypes

public object MarkAchievementsAsReadMutation_VariablesAdapter : Adapter<MetricsOperation> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetricsOperation {
    // Parsing is refused: fromJson always throws, so this adapter can only be used for writing.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MetricsOperation,
  ) {
    writer.name("input")
    // Each list element is written as a JSON object by the aliased input adapter, in the list's
    // own order.
    MetricsTypes.obj().list().toJson(writer, customScalarAdapters, value.platforms)
  }
}
