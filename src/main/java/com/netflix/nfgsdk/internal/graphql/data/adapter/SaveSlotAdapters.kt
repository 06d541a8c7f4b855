/*
 * Reads and writes the JSON result of the save-slot mutation, a union whose concrete shape is
 * chosen by its __typename. SaveSlotDataAdapter hands the top-level field to
 * SaveSlotResultAdapter, which reads __typename first. It then rewinds and lets the conflict,
 * success and validation adapters each parse the same object when that variant's type check
 * passes. The success path goes through SlotAdapter into SlotSnapshotAdapter, the conflict path
 * into ConflictSnapshotAdapter, and both snapshot adapters end in fragment adapters that reread
 * their object. Each adapter here that calls reader.rewind() is only used wrapped in obj(true),
 * which buffers the object so it can be read again.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SaveSlotAdapters {
    /**
     * Reads the snapshot carried by a conflict error. __typename is required, and the remaining
     * fields come from the snapshot fragment adapter reading the same object.
     */
    object ConflictSnapshotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.ConflictSnapshot> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename"
        )

        /**
         * The first pass captures only __typename. The rewind then returns to the start of the
         * object, so the fragment adapter sees every field, __typename included.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.ConflictSnapshot {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename fails here with IllegalStateException, before any fragment
            // field is read.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // The fragment fields are read from the same object again
            reader.rewind()
            val snapshotFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotFragmentAdapters.AssetAdapter.fromJson(reader, customScalarAdapters)
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.ConflictSnapshot(
                __typename = typename,
                snapshotFragment = snapshotFragment
            )
        }
    
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.ConflictSnapshot
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same object right after __typename, with
            // no nested key, matching the flat layout that fromJson reads.
            com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotFragmentAdapters.AssetAdapter.toJson(writer, customScalarAdapters, value.snapshotFragment)
        }
    }

    /**
     * Follows the same pattern as ConflictSnapshotAdapter, except that the creation-fields
     * fragment adapter reads the flat fields. In this file it is reached only through
     * Slot.currentSnapshot, wrapped in obj(true).
     */
    object SlotSnapshotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.SlotSnapshot> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.SlotSnapshot {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A snapshot object without __typename throws IllegalStateException before the rewind.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // The fragment fields are read from the same object again
            reader.rewind()
            val slotSnapshotFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.CreationFieldsAdapters.CreationFieldsAdapter.fromJson(reader, customScalarAdapters)
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.SlotSnapshot(
                __typename = typename,
                slotSnapshotFragment = slotSnapshotFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.SlotSnapshot
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment fields follow __typename in the same object, mirroring how fromJson
            // reads them.
            com.netflix.nfgsdk.internal.graphql.data.fragment.CreationFieldsAdapters.CreationFieldsAdapter.toJson(writer, customScalarAdapters, value.slotSnapshotFragment)
        }
    }

    /**
     * Entry point for the operation's data. A missing or null ngpProgress_saveSlot key yields Data
     * with a null result.
     */
    object SaveSlotDataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
                "ngpProgress_saveSlot"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.Data {
            var saveSlotResult: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.SaveSlotResult? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the whole result object, so SaveSlotResultAdapter can
                    // rewind it once for each variant.
                    0 -> saveSlotResult =
                            SaveSlotResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.Data(
                ngpProgress_saveSlot = saveSlotResult
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.Data
        ) {
            writer.name("ngpProgress_saveSlot")
            // Uses the same obj(true).nullable() wrapping as reading, so a null result is written
            // as JSON null.
            SaveSlotResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_saveSlot)
        }
    }

    /**
     * Decodes the union result. RESPONSE_NAMES holds only __typename because the first pass exists
     * just to learn the concrete type; the variant adapters read each variant's fields afterwards.
     */
    object SaveSlotResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.SaveSlotResult> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.SaveSlotResult {
            var typename: String? = null
            var onSlotConflictError: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnSlotConflictError? = null
            var onSaveSlotSuccess: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnSaveSlotSuccess? = null
            var onValidationError: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnValidationError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename is mandatory because every variant check below takes it as input.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // Each inline fragment is read from the start of the object when the type matches
            reader.rewind()
            // Each check receives a variant's type name together with the typename just read. The
            // variant adapter runs only when the check returns true, so a typename that passes
            // none of the three leaves every variant null. The checks do not depend on each other,
            // so several variants would be filled if several checks passed.
            if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPProgress_SlotConflictError"), customScalarAdapters.c(), typename)) {
                onSlotConflictError = SlotConflictErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            // The rewind is needed again because the previous variant adapter, if it ran, consumed
            // the object up to its end.
            reader.rewind()
            if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPProgress_SaveSlotSuccess"), customScalarAdapters.c(), typename)) {
                onSaveSlotSuccess = SaveSlotSuccessAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPProgress_ValidationError"), customScalarAdapters.c(), typename)) {
                onValidationError = ValidationErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.SaveSlotResult(
                __typename = typename,
                onSlotConflictError = onSlotConflictError,
                onSaveSlotSuccess = onSaveSlotSuccess,
                onValidationError = onValidationError
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.SaveSlotResult
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Variant fields go into the same object after __typename, flattened without a key of
            // their own. Only non-null variants are written, so a result that matched none is
            // serialized as just __typename.
            if (value.onSlotConflictError != null) {
                SlotConflictErrorAdapter.toJson(writer, customScalarAdapters, value.onSlotConflictError)
            }
            if (value.onSaveSlotSuccess != null) {
                SaveSlotSuccessAdapter.toJson(writer, customScalarAdapters, value.onSaveSlotSuccess)
            }
            if (value.onValidationError != null) {
                ValidationErrorAdapter.toJson(writer, customScalarAdapters, value.onValidationError)
            }
        }
    }

    /**
     * Success variant: holds the saved slot, which must be present.
     */
    object SaveSlotSuccessAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnSaveSlotSuccess> {
        val RESPONSE_NAMES: List<String> = listOf(
                "slot"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnSaveSlotSuccess {
            var slot: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.Slot? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Plain obj() suffices here because SlotAdapter itself never rewinds.
                    0 -> slot = SlotAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws NullPointerException when the success object has no slot key.
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnSaveSlotSuccess(
                slot = slot!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnSaveSlotSuccess
        ) {
            writer.name("slot")
            // The slot is written as its own nested object under the slot key.
            SlotAdapter.obj().toJson(writer, customScalarAdapters, value.slot)
        }
    }

    /**
     * Conflict variant: currentSnapshot may be null or absent, and both cases end as null.
     */
    object SlotConflictErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnSlotConflictError> {
        val RESPONSE_NAMES: List<String> = listOf(
                "currentSnapshot"
        )
    
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnSlotConflictError {
            var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.ConflictSnapshot? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered because ConflictSnapshotAdapter rewinds to reread the object for
                    // its fragment.
                    0 -> currentSnapshot = ConflictSnapshotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnSlotConflictError(
                currentSnapshot = currentSnapshot
            )
        }
    
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnSlotConflictError
        ) {
            writer.name("currentSnapshot")
            ConflictSnapshotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
    }

    /**
     * Validation variant: NullableStringAdapter means a JSON null and a missing key both give
     * description = null.
     */
    object ValidationErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnValidationError> {
        val RESPONSE_NAMES: List<String> = listOf(
                "description"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnValidationError {
            var description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnValidationError(
                description = description
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.OnValidationError
        ) {
            writer.name("description")
            // A null description is written as JSON null rather than left out.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Both fields of Slot are required. For example, {"slotClientId": "a", "currentSnapshot":
     * {...}} builds a Slot with both set, while leaving out either key makes a !! below throw
     * NullPointerException.
     */
    object SlotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.Slot> {
        val RESPONSE_NAMES: List<String> = listOf(
                "slotClientId",
                "currentSnapshot"
        )
    
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.Slot {
            var slotClientId: String? = null
            var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.SlotSnapshot? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Unlike the conflict snapshot, this one is not wrapped in nullable(),
                    // matching the non-null currentSnapshot that is enforced below.
                    1 -> currentSnapshot =
                            SlotSnapshotAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.Slot(
                slotClientId = slotClientId!!,
                currentSnapshot = currentSnapshot!!
            )
        }
    
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot.Slot
        ) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
            // Written as a nested object under currentSnapshot; obj(true) emits the braces around
            // the flat __typename and fragment fields.
            writer.name("currentSnapshot")
            SlotSnapshotAdapter.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
    }
}
