/*
 * Defines a GraphQL mutation that saves content into a slot identified by slotId, with an optional
 * description and tag. SaveSlotRequestAdapter writes the four constructor values as variables.
 * SaveSlotAdapters reads the reply into Data, whose nullable result carries __typename plus one
 * nullable member for each outcome: a slot conflict, a successful save or a validation error.
 * Conflict and success each wrap snapshot data from a fragment, the full Snapshot and SnapshotLite
 * respectively. Callers find out which outcome occurred by checking which member is non-null.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.SaveSlotAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.SaveSlotRequestAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot as ItemFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotLite as TargetFragment
import com.netflix.nfgsdk.internal.graphql.data.b.NgpProgressSaveSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as RootType
import com.apollographql.apollo3.api.json.JsonWriter

data class NgpProgressSaveSlot(
  val slotId: String,
  val description: String?,
  val content: String,
  val tag: String?,
) : Mutation<NgpProgressSaveSlot.Data> {
  override fun name(): String = "NgpProgressSaveSlot"

  override fun id(): String = "1903c682-7de8-433a-870b-71fc780326c6"

  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * obj() wraps SaveSlotDataAdapter so that it reads the whole response object into Data.
   */
  override fun adapter(): Adapter<Data> = SaveSlotAdapters.SaveSlotDataAdapter.obj()

  /**
   * The selection tree is hung under a root field named "data" of the mutation root type, and
   * Apollo follows it while parsing.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", RootType.putMetric())
      .selections(NgpProgressSaveSlotSelections.selections()).build()

  /**
   * The request adapter is given this instance and reads all four constructor properties from it,
   * so any field change must be mirrored there.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = SaveSlotRequestAdapter.toJson(writer, customScalarAdapters,
      this)

  override fun toString(): String = "start(getMetric=$slotId, diff=$description, CompositeMetrics=$content, putMetric=$tag)"

  /**
   * ngpProgress_saveSlot is nullable, so a response can hold no result at all, and callers must
   * check it before looking at any outcome branch.
   */
  data class Data(
    val ngpProgress_saveSlot: SaveSlotResult?,
  ) : Operation.Data {
    override fun toString(): String = "putMetric(getMetric=$ngpProgress_saveSlot)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * Every child of SaveSlotResult is optional, but once a OnSaveSlotSuccess is present its Slot requires both value
   * and target.
   */
  data class SaveSlotResult(
    val __typename: String,
    val onSlotConflictError: OnSlotConflictError?,
    val onSaveSlotSuccess: OnSaveSlotSuccess?,
    val onValidationError: OnValidationError?,
  ) {
    override fun toString(): String = "diff(putMetric=$__typename, diff=$onSlotConflictError, getMetric=$onSaveSlotSuccess, set=$onValidationError)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * A validation error may come without a description, so any message shown to users needs a
   * fallback.
   */
  data class OnValidationError(
    val description: String?,
  ) {
    override fun toString(): String = "setIsValid(CompositeMetrics=$description)"
  }

  /**
   * A conflict may arrive without the server's current snapshot, so conflict handling cannot
   * assume there is data to compare against.
   */
  data class OnSlotConflictError(
    val currentSnapshot: ConflictSnapshot?,
  ) {
    override fun toString(): String = "getMetrics(getMetric=$currentSnapshot)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * Pairs the concrete type name with data read through the full Snapshot fragment.
   */
  data class ConflictSnapshot(
    val __typename: String,
    val snapshotFragment: ItemFragment,
  ) {
    override fun toString(): String = "getMetric(putMetric=$__typename, CompositeMetrics=$snapshotFragment)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  data class OnSaveSlotSuccess(
    val slot: Slot,
  ) {
    override fun toString(): String = "equals(CompositeMetrics=$slot)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  data class Slot(
    val slotClientId: String,
    val currentSnapshot: SlotSnapshot,
  ) {
    override fun toString(): String = "isValid(CompositeMetrics=$slotClientId, putMetric=$currentSnapshot)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * Unlike the conflict branch, this snapshot is read through the SnapshotLite fragment and is
   * never null, so the two snapshot types are not interchangeable.
   */
  data class SlotSnapshot(
    val __typename: String,
    val slotSnapshotFragment: TargetFragment,
  ) {
    override fun toString(): String = "set(putMetric=$__typename, CompositeMetrics=$slotSnapshotFragment)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  companion object
}
