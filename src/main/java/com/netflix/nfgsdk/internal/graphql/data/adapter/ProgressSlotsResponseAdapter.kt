/*
 * Reads and writes the progress-slots query result: a top-level list of slots, each with a client
 * id and a nested snapshot that holds an id. The three adapters nest: ProgressAdapter hands each
 * list element to SlotAdapter, and SlotAdapter hands each snapshot to SlotIdAdapter, with Apollo's
 * obj() and list() wrapping them for JSON objects and arrays. Every field is required. Decoding
 * gathers values into nullable locals and fails with NullPointerException through !! if a key
 * never arrived.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.ProgressSlotsQuery.Data as Progress
import com.netflix.nfgsdk.internal.graphql.data.ProgressSlotsQuery.Slot
import com.netflix.nfgsdk.internal.graphql.data.ProgressSlotsQuery.SlotId
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProgressSlotsResponseAdapter {
  object ProgressAdapter : Adapter<Progress> {
    /**
     * A name's position in this list is the number the when in fromJson matches, so reordering the
     * list must be mirrored in the branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpProgress_slots")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Progress {
      var slots: List<Slot>? = null
      while(true) {
        // The loop keeps going only while the call returns 0; any other result ends decoding of
        // this object.
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> slots =
              ProgressSlotsResponseAdapter.SlotAdapter.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without ngpProgress_slots leaves slots null, and the !! throws
      // NullPointerException.
      return Progress(
        slots = slots!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Progress
    ) {
      writer.name("ngpProgress_slots")
      ProgressSlotsResponseAdapter.SlotAdapter.obj().list().toJson(writer,
          customScalarAdapters, value.slots)
    }
  }

  object SlotAdapter : Adapter<Slot> {
    /**
     * Index 0 maps to slotClientId and index 1 to currentSnapshot in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("slotClientId", "currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Slot {
      var slotClientId: String? = null
      var currentSnapshot: SlotId? = null
      while(true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currentSnapshot =
              ProgressSlotsResponseAdapter.SlotIdAdapter.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Both fields must have been seen. A slot that carries only slotClientId fails here on
      // currentSnapshot!!.
      return Slot(
        slotClientId = slotClientId!!,
        currentSnapshot = currentSnapshot!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Slot
    ) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
      writer.name("currentSnapshot")
      ProgressSlotsResponseAdapter.SlotIdAdapter.obj().toJson(writer,
          customScalarAdapters, value.currentSnapshot)
    }
  }

  object SlotIdAdapter : Adapter<SlotId> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotId {
      var id: String? = null
      while(true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SlotId(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SlotId
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
