/*
 * Defines a GraphQL mutation with a required slotId and a nullable token. It is identified by a
 * fixed id and name because it carries no query text. The Apollo runtime writes its variables
 * through serializeVariables, builds the root field from DeleteSlotQueries.deleteSlotSelection,
 * and reads the reply into Data with the adapter from adapter(). Data holds an optional Result,
 * which may hold a CurrentSnapshot wrapping a Metric with a Snapshot fragment, along with a Slot
 * and a Description.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.a.DeleteSlotMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SlotSnapshotInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot as SlotFragment
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as RootType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Identified by OPERATION_ID and OPERATION_NAME. As a data class, two instances with equal slotId
 * and token compare equal.
 */
data class DeleteSlotMutation(
  val slotId: String,
  val token: String?,
) : Mutation<DeleteSlotMutation.Data> {
  /**
   * Returns the constant id; since document() cannot give any text, this and name() are the only
   * ways to identify the operation.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Always throws because no query text is kept in this operation, so callers must identify it
   * through id() instead.
   */
  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writing the variables is left to SlotSnapshotInputAdapter, which receives this whole instance.
    SlotSnapshotInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so the root is read as a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = DeleteSlotMutation_ResponseAdapter.CompositeAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.a_2("data",
      RootType.putMetric()).d(com.netflix.nfgsdk.internal.graphql.data.selections.DeleteSlotQueries.deleteSlotSelection).c()

  /**
   * The printed labels differ from the property names: slotId shows as CompositeMetrics and token
   * as set.
   */
  override fun toString(): String = "CpuMetricsCollector(CompositeMetrics=$slotId, set=$token)"

  companion object {
    const val OPERATION_ID: String =
        "c276f430-075a-47f3-a0f2-a96e945be064"

    const val OPERATION_NAME: String = "NgpProgressDeleteSlot"
  }

  /**
   * result is null when the response gives no value for it, and equality compares only result.
   */
  data class Data(
    val result: Result? ,
  ) : Operation.Data {
    override fun toString(): String = "CompositeMetrics(getMetric=$result)"

    companion object {
      const val VERSION = 8
    }
  }

  /**
   * Only typename is required; the other three are nullable and compared with ==, so two nulls
   * match.
   */
  data class Result(
    val typename: String ,
    val valid: CurrentSnapshot? ,
    val slot: Slot? ,
    val description: Description? ,
  ) {
    override fun toString(): String =
        "diff(putMetric=$typename, CompositeMetrics=$valid, set=$slot, getMetric=$description)"

    companion object {
      const val VERSION = 8
    }
  }

  data class CurrentSnapshot(
    val metric: Metric? ,
  ) {
    override fun toString(): String = "setIsValid(getMetric=$metric)"

    companion object {
      const val VERSION = 8
    }
  }

  /**
   * snapshot is non-null, so every Metric carries a Snapshot fragment.
   */
  data class Metric(
    val typename: String ,
    val snapshot: SlotFragment ,
  ) {
    override fun toString(): String = "getMetric(putMetric=$typename, diff=$snapshot)"

    companion object {
      const val VERSION = 8
    }
  }

  data class Slot(
    val slotClientId: String ,
    val lastSnapshotId: String ,
  ) {
    override fun toString(): String = "set(putMetric=$slotClientId, CompositeMetrics=$lastSnapshotId)"
  }

  /**
   * description may be null, and two instances whose descriptions are both null are equal.
   */
  data class Description(
    val description: String? ,
  ) {
    override fun toString(): String = "equals(set=$description)"
  }
}
