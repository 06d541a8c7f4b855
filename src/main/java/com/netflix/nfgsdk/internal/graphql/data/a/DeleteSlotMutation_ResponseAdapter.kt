/*
 * Converts the response of the delete-slot mutation between JSON and the DeleteSlotMutation model,
 * using one nested adapter object per response type. CompositeAdapter handles the top-level field
 * and hands it to ResultAdapter. ResultAdapter reads __typename and, based on it, fills at most
 * the matching branches through CurrentSnapshotAdapter, SlotAdapter or DescriptionAdapter.
 * CurrentSnapshotAdapter goes on to MetricAdapter, which takes the remaining fields from
 * SnapshotFragmentAdapters.AssetAdapter. In every object, fromJson and toJson only forward to read
 * and write, and the objects keep no state beyond constant name lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotFragmentAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Handles serializing and deserializing of the response data used for deleting a slot.
 */
object DeleteSlotMutation_ResponseAdapter {

    /**
     * Top-level adapter for DeleteSlotMutation.Data, which wraps a single, possibly null, Result.
     */
    object CompositeAdapter : Adapter<DeleteSlotMutation.Data> {

        /**
         * This list has one entry, so 0 is its only position, and read keeps looping only while c0
         * returns 0.
         */
        val RESPONSE_NAMES = listOf("ngpProgress_deleteSlot")

        const val VERSION : Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.Data {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.Data) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.Data {
            // If the loop body never runs, result stays null, and Data is built with a null
            // result.
            var result: DeleteSlotMutation.Result? = null
            // Each pass overwrites result, so if the field is read more than once, the last value
            // wins.
            while (reader.c0(RESPONSE_NAMES) == 0) {
                // This wrapper chain around ResultAdapter matches the one in write, so both
                // directions treat result the same way.
                result = Adapters.b(Adapters.c(ResultAdapter, true)).fromJson(reader, customScalarAdapters)
            }
            return DeleteSlotMutation.Data(result)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.Data) {
            // Only the field name and its value are written here, and this method neither opens
            // nor closes an enclosing object.
            writer.name("ngpProgress_deleteSlot")
            Adapters.b(Adapters.c(ResultAdapter, true)).toJson(writer, customScalarAdapters, value.result)
        }
    }

    /**
     * Used by ResultAdapter only on the NGPProgress_SlotConflictError branch, and it holds one
     * nested, possibly null, metric.
     */
    object CurrentSnapshotAdapter : Adapter<DeleteSlotMutation.CurrentSnapshot> {

        val RESPONSE_NAMES = listOf("currentSnapshot")

        const val VERSION : Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.CurrentSnapshot {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.CurrentSnapshot) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.CurrentSnapshot {
            // The metric stays null when the loop does not run, and if there are repeats the last
            // read wins.
            var metric: DeleteSlotMutation.Metric? = null
            while (reader.c0(RESPONSE_NAMES) == 0) {
                metric = Adapters.b(Adapters.c(MetricAdapter, true)).fromJson(reader, customScalarAdapters)
            }
            return DeleteSlotMutation.CurrentSnapshot(metric)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.CurrentSnapshot) {
            writer.name("currentSnapshot")
            Adapters.b(Adapters.c(MetricAdapter, true)).toJson(writer, customScalarAdapters, value.metric)
        }
    }

    /**
     * Used by ResultAdapter on the NGPProgress_ValidationError branch, and it carries one optional
     * string.
     */
    object DescriptionAdapter : Adapter<DeleteSlotMutation.Description> {

        val RESPONSE_NAMES = listOf("description")

        const val VERSION : Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.Description {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.Description) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.Description {
            var description: String? = null
            while (reader.c0(RESPONSE_NAMES) == 0) {
                // This uses Adapters.i instead of the Adapters.a that reads __typename and the
                // slot ids, and the result is stored as a nullable String.
                description = Adapters.i.fromJson(reader, customScalarAdapters)
            }
            return DeleteSlotMutation.Description(description)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.Description) {
            writer.name("description")
            Adapters.i.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Reads a metric's __typename and then lets the snapshot fragment adapter read the rest of the
     * same object.
     */
    object MetricAdapter : Adapter<DeleteSlotMutation.Metric> {

        val RESPONSE_NAMES = listOf("__typename")

        const val VERSION : Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.Metric {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.Metric) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.Metric {

            // __typename
            var typename: String? = null

            while (reader.c0(RESPONSE_NAMES) == 0) {
                typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // A metric object without __typename makes the whole parse fail with
            // IllegalStateException.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // InLinedFragments
            reader.b()
            // The fragment adapter, not this object, decides which fields of the current object
            // make up snapshot.
            val snapshot = SnapshotFragmentAdapters.AssetAdapter.fromJson(reader, customScalarAdapters)

            return DeleteSlotMutation.Metric(typename, snapshot)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.Metric) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)

            // The fragment fields are written straight after __typename into the same object, with
            // no field name of their own.
            SnapshotFragmentAdapters.AssetAdapter.toJson(writer, customScalarAdapters, value.snapshot)
        }
    }

    /**
     * Builds a Result whose branch fields are filled only when the typename checks pass.
     */
    object ResultAdapter : Adapter<DeleteSlotMutation.Result> {

        val RESPONSE_NAMES = listOf("__typename")

        const val VERSION : Int = 8

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.Result {

            // __typename
            var typename: String? = null
            while (reader.c0(RESPONSE_NAMES) == 0) {
                typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // Without __typename no branch can be chosen, so parsing stops here with
            // IllegalStateException.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Conditional fragments
            reader.b()

            // Each check passes a type name from f_2.c, customScalarAdapters.c() and the read
            // typename to f_2.a, and only a true result runs that branch's adapter. For example,
            // if only the second check is true, the result is Result(typename, null, slot, null).
            val valid = if (f_2.a(f_2.c("NGPProgress_SlotConflictError"), customScalarAdapters.c(), typename)) {
                CurrentSnapshotAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            // The three checks are independent and always run in this order, so nothing here stops
            // more than one branch from being filled.
            reader.b()
            val slot = if (f_2.a(f_2.c("NGPProgress_DeleteSlotSuccess"), customScalarAdapters.c(), typename)) {
                SlotAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            reader.b()
            val description = if (f_2.a(f_2.c("NGPProgress_ValidationError"), customScalarAdapters.c(), typename)) {
                DescriptionAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            // The arguments go in this order: typename, valid (a CurrentSnapshot), slot and
            // description.
            return DeleteSlotMutation.Result(typename, valid, slot, description)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.Result) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)

            // Only the non-null branches are written, in the same order that read checks them, so
            // a Result with all three null writes only __typename.
            value.valid?.let { CurrentSnapshotAdapter.write(writer, customScalarAdapters, it) }
            value.slot?.let { SlotAdapter.write(writer, customScalarAdapters, it) }
            value.description?.let { DescriptionAdapter.write(writer, customScalarAdapters, it) }
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.Result {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.Result) {
            write(writer, customScalarAdapters, value)
        }
    }

    /**
     * Adapter for a successful delete, holding two required string identifiers.
     */
    object SlotAdapter : Adapter<DeleteSlotMutation.Slot> {

        val RESPONSE_NAMES = listOf("slotClientId", "lastSnapshotId")

        const val VERSION : Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.Slot {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.Slot) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.Slot {
            var slotClientId : String? = null
            var lastSnapshotId : String? = null

            // Index 0 sets slotClientId and index 1 sets lastSnapshotId, while any other value
            // ends the loop. The fields may arrive in either order, and a repeated field
            // overwrites the earlier one.
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> slotClientId = Adapters.a.fromJson(reader, customScalarAdapters)
                    1 -> lastSnapshotId = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The !! operators throw NullPointerException if either field was never read. For
            // example, a slot with only slotClientId fails here.
            return DeleteSlotMutation.Slot(
                slotClientId!!,
                lastSnapshotId!!
            )
        }

        /**
         * Both names are always written, in the same order as RESPONSE_NAMES.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.Slot) {
            writer.name("slotClientId")
            Adapters.a.toJson(writer, customScalarAdapters, value.slotClientId)

            writer.name("lastSnapshotId")
            Adapters.a.toJson(writer, customScalarAdapters, value.lastSnapshotId)
        }
    }
}
