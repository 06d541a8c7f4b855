/*
 * Describes, as nested Apollo compiled selections, what the save-slot mutation sends and reads
 * back. The mutation takes one input object built from four operation variables. Its result is
 * resolved by __typename into one of three cases: a conflict error carrying the server's current
 * snapshot, a success carrying the saved slot, or a validation error carrying a description. Lists
 * are declared leaf-first so each one already exists when the next refers to it, and selections()
 * returns the root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.ProgressSnapshotFragmentSelections as ConflictSnapshotSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.IdTimestampSelections as SavedSnapshotSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.ProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.type.ProgressSnapshot
import com.netflix.nfgsdk.internal.graphql.data.type.SaveSlotResult

/** Compiled selections of the ngpProgress_saveSlot mutation. */
object NgpProgressSaveSlotSelections {
  private val stringScalar = GraphQLString.Companion
  /**
   * Snapshot shape used for a conflict. It reuses the full snapshot fragment, while the success
   * path at snapshotTypeFields reuses a different, id-and-timestamp selection.
   */
  private val currentSnapshotTypeFields = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", stringScalar.type.notNull()).build(),
    CompiledFragment.Builder("NGPProgress_Snapshot", listOf("NGPProgress_Snapshot")).selections(ConflictSnapshotSelections.fields)
        .build()
  )

  private val snapshotType = ProgressSnapshot.Companion

  /**
   * In a conflict, currentSnapshot is nullable, unlike the non-null currentSnapshot inside a saved
   * slot.
   */
  private val currentSnapshotFields = listOf<CompiledSelection>(
    CompiledField.Builder("currentSnapshot", snapshotType.type).selections(currentSnapshotTypeFields
        ).build()
  )

  private val snapshotTypeFields = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", stringScalar.type.notNull()).build(),
    CompiledFragment.Builder("NGPProgress_Snapshot", listOf("NGPProgress_Snapshot")).selections(SavedSnapshotSelections.selections)
        .build()
  )

  /**
   * On success, the slot id and its snapshot are both declared non-null.
   */
  private val slotDetailFields = listOf<CompiledSelection>(
    CompiledField.Builder("slotClientId", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("currentSnapshot", snapshotType.type.notNull()).selections(snapshotTypeFields).build()
  )

  private val slotFields = listOf<CompiledSelection>(
    CompiledField.Builder("slot", ProgressSlot.type.notNull()).selections(slotDetailFields
        ).build()
  )

  private val validationErrorFields = listOf<CompiledSelection>(
    CompiledField.Builder("description", stringScalar.type).build()
  )

  private val resultFields = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", stringScalar.type.notNull()).build(),
    CompiledFragment.Builder("NGPProgress_SlotConflictError", listOf("NGPProgress_SlotConflictError")).selections(currentSnapshotFields
        ).build(),
    CompiledFragment.Builder("NGPProgress_SaveSlotSuccess", listOf("NGPProgress_SaveSlotSuccess")).selections(slotFields).build(),
    CompiledFragment.Builder("NGPProgress_ValidationError", listOf("NGPProgress_ValidationError")).selections(validationErrorFields)
        .build()
  )

  /**
   * The data argument is a nested map. slotClientId, currentSnapshotId and crc32 come from the
   * variables slotName, snapShotId and crc, and data.base64Data comes from base64Data. Renaming a
   * variable in the operation therefore means editing these strings.
   */
  private val saveSlotField = listOf<CompiledSelection>(
    CompiledField.Builder("ngpProgress_saveSlot", SaveSlotResult.type).arguments(listOf(CompiledArgument("data", mapOf("slotClientId" to
        CompiledVariable("slotName"), "currentSnapshotId" to CompiledVariable("snapShotId"), "crc32" to CompiledVariable("crc"),
        "data" to mapOf("base64Data" to CompiledVariable("base64Data")))))).selections(resultFields)
        .build()
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> {
    return saveSlotField
  }
}
