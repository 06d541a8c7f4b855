/*
 * Converts GraphQL JSON to and from the BlockFields fragment and the billboard button.
 * BlockAdapter hands the nested "block" object to MetricAdapter through obj(), which opens and
 * closes that object, and MetricAdapter fills status and createdAt. ButtonDetailsAdapter reads
 * __typename, rewinds, and then lets the Hawkins button adapter read the same object again. Each
 * toJson writes only names and values, so the caller opens and closes the enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.BlockStatus
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BlockStatusAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFields as Block

object BlockFieldsAdapters {
  object MetricAdapter : Adapter<Block.Block> {
    val fieldNames: List<String> = listOf("status", "createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Block.Block {
      var status: BlockStatus? = null
      var createdAt: Any? = null
      while (true) {
        // Fields may arrive in any order. The loop ends once selectName gives an index outside
        // fieldNames, where 0 is status and 1 is createdAt.
        when (reader.selectName(fieldNames)) {
          0 -> status =
            BlockStatusAdapter.fromJson(reader, customScalarAdapters)
          1 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing status throws on the !!, while createdAt may stay null. The status goes into
      // operation and createdAt goes into value.
      return Block.Block(
        operation = status!!,
        value = createdAt,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Block.Block,
    ) {
      writer.name("status")
      BlockStatusAdapter.toJson(writer, customScalarAdapters, value.operation)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object BlockAdapter : Adapter<Block> {
    val fieldNames: List<String> = listOf("block")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Block {
      var block: Block.Block? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> block = MetricAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Block(
        block = block!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Block,
    ) {
      writer.name("block")
      MetricAdapter.obj().toJson(writer, customScalarAdapters, value.block)
    }
  }

  /** A billboard's button ([PinotButton]): its __typename, then its PinotHawkinsButton part (HawkinsButtonAdapters.DiffAdapter). */
  object ButtonDetailsAdapter : Adapter<PinotButton> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotButton {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without __typename fails here, before any fragment is read.
      check(typename != null) { "__typename was not found" }
      // Reading __typename used up part of the object, so the reader goes back to its start and
      // the fragment adapter can read every field.
      reader.rewind()
      // The Hawkins part is read only when this check on "PinotHawkinsButton" and typename passes;
      // otherwise it is null.
      val hawkinsButton = if (f_2.a(f_2.c("PinotHawkinsButton"), customScalarAdapters.c(), typename)) {
        HawkinsButtonAdapters.DiffAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return PinotButton(typename, hawkinsButton)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotButton) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When there is no Hawkins part, only __typename is written.
      HawkinsButtonAdapters.DiffAdapter.toJson(writer, customScalarAdapters, value.pinotHawkinsButton ?: return)
    }
  }
}
