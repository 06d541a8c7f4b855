/*
 * Converts the JSON of the progress slot query's response to and from its model classes.
 * DataAdapter reads ngpProgress_slot through SlotAdapter. SlotAdapter reads __typename, checks it
 * against "NGPProgress_Slot" and "NGPProgress_ValidationError", and hands the same reader to
 * OnSlotAdapter or OnValidationErrorAdapter for each check that passes. OnSlotAdapter reads
 * slotClientId and currentSnapshot; CurrentSnapshotAdapter reads __typename and then the snapshot
 * fragment through SnapshotFragmentAdapter.AssetAdapter. toJson follows the same chain, writing
 * __typename before the fragment fields into the same object, and in every adapter the order of
 * names fixes the indices that fromJson's when branches handle.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ProgressSlotOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotFragmentAdapters as SnapshotFragmentAdapter

object ProgressSlotResponseAdapter {

    /**
     * Root adapter: Data gets a null slot when the key ngpProgress_slot never appears.
     */
    object DataAdapter : Adapter<ProgressSlotOperation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotOperation.Data {
            var ngpProgress_slot: ProgressSlotOperation.Slot? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> ngpProgress_slot = Adapters.b(Adapters.c(SlotAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ProgressSlotOperation.Data(ngpProgress_slot)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressSlotOperation.Data) {
            val slot = value.slot
            writer.name("ngpProgress_slot")
            // Built the same way as in fromJson, so a slot written here can be read back by this
            // adapter.
            Adapters.b(Adapters.c(SlotAdapter, true)).toJson(writer, customScalarAdapters, slot)
        }

        @JvmField
        val names: List<String> = listOf("ngpProgress_slot")
    }

    /**
     * Unlike the other typed objects here, the snapshot fragment has no type check, so its fields
     * are read and written whatever the __typename is.
     */
    object CurrentSnapshotAdapter : Adapter<ProgressSlotOperation.CurrentSnapshot> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotOperation.CurrentSnapshot {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws before the fragment is touched; otherwise the fragment
            // is read right away, with no condition.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                reader.b()
                val snapshotFragment = SnapshotFragmentAdapter.AssetAdapter.fromJson(reader, customScalarAdapters)
                return ProgressSlotOperation.CurrentSnapshot(__typename, snapshotFragment)
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressSlotOperation.CurrentSnapshot) {
            val typename = value.typename
            val snapshotFragment = value.snapshotFragment

            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, typename)
            // The fragment's fields are written right after __typename into the same open object,
            // mirroring the unconditional read in fromJson.
            SnapshotFragmentAdapter.AssetAdapter.toJson(writer, customScalarAdapters, snapshotFragment)
        }

        @JvmField
        val names: List<String> = listOf("__typename")
    }

    /**
     * The slot object resolves to slot data, a validation error, or neither, chosen from
     * __typename by the two checks in fromJson.
     */
    object SlotAdapter : Adapter<ProgressSlotOperation.Slot> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotOperation.Slot {
            var __typename: String? = null
            var onSlot: ProgressSlotOperation.OnSlot? = null
            var onValidationError: ProgressSlotOperation.OnValidationError? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // The two checks below are independent, so the result may hold onSlot,
            // onValidationError, both, or neither; for example, if only the second check passes,
            // onSlot stays null and onValidationError is filled.
            reader.b()

            // Each inline fragment is read only when __typename satisfies its type condition
            if (f_2.a(
                    f_2.c("NGPProgress_Slot"),
                    customScalarAdapters.c(),
                    __typename
                )
            ) {
                onSlot = OnSlotAdapter.fromJson(reader, customScalarAdapters)
            }

            // Called again before the second fragment read, so that read follows a reader.b() call
            // just as the first one does, whether or not OnSlotAdapter ran.
            reader.b()

            if (f_2.a(
                    f_2.c("NGPProgress_ValidationError"),
                    customScalarAdapters.c(),
                    __typename
                )
            ) {
                onValidationError = OnValidationErrorAdapter.fromJson(reader, customScalarAdapters)
            }

            return ProgressSlotOperation.Slot(__typename, onSlot, onValidationError)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressSlotOperation.Slot) {
            val typename = value.typename
            val onSlot = value.onSlot
            val onValidationError = value.onValidationError

            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, typename)

            // Null fragments are skipped, so the written object holds __typename plus the fields
            // of only those fragments that are present.
            if (onSlot != null) {
                OnSlotAdapter.toJson(writer, customScalarAdapters, onSlot)
            }

            if (onValidationError != null) {
                OnValidationErrorAdapter.toJson(writer, customScalarAdapters, onValidationError)
            }
        }

        @JvmField
        val names: List<String> = listOf("__typename")
    }

    /**
     * Fields of the slot case; both are required when reading.
     */
    object OnSlotAdapter : Adapter<ProgressSlotOperation.OnSlot> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressSlotOperation.OnSlot) {
            val slotClientId = value.slotClientId
            val currentSnapshot = value.currentSnapshot

            writer.name("slotClientId")
            Adapters.a.toJson(writer, customScalarAdapters, slotClientId)
            writer.name("currentSnapshot")
            Adapters.c(CurrentSnapshotAdapter, true).toJson(writer, customScalarAdapters, currentSnapshot)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotOperation.OnSlot {
            var slotClientId: String? = null
            var currentSnapshot: ProgressSlotOperation.CurrentSnapshot? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> slotClientId = Adapters.a.fromJson(reader, customScalarAdapters)
                    // Example: an object with "slotClientId" and then "currentSnapshot" makes
                    // selectName return 0 and then 1; any other result ends the loop.
                    1 -> currentSnapshot = Adapters.c(CurrentSnapshotAdapter, true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If either key is missing, its !! throws NullPointerException and no OnSlot is built.
            return ProgressSlotOperation.OnSlot(slotClientId!!, currentSnapshot!!)
        }

        @JvmField
        val names: List<String> = listOf("slotClientId", "currentSnapshot")
    }

    /**
     * Fields of the validation-error case, where description may be absent.
     */
    object OnValidationErrorAdapter : Adapter<ProgressSlotOperation.OnValidationError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotOperation.OnValidationError {
            var description: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> description = Adapters.i.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // description stays null when the key never appears and no exception is raised, unlike
            // the required fields in OnSlotAdapter.
            return ProgressSlotOperation.OnValidationError(description)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressSlotOperation.OnValidationError) {
            val description = value.description
            writer.name("description")
            // Uses the same Adapters.i object that fromJson reads with, so writing and reading go
            // through one conversion.
            Adapters.i.toJson(writer, customScalarAdapters, description)
        }

        @JvmField
        val names: List<String> = listOf("description")
    }
}
