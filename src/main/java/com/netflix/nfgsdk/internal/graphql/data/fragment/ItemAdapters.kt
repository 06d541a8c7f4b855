/*
 * Reads and writes an Achievement JSON object, imported here as Item, through Apollo adapters.
 * ItemAdapter walks the outer object and hands the definition and status sub-objects to
 * TypenameAdapter and TypenameMetricsAdapter, each wrapped by obj(true) so the nested object is
 * buffered. Those two read __typename first, then rewind and pass the same object to another
 * adapter for the remaining fields. Each toJson writes names into an object its caller has already
 * opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.Achievement as Item

object ItemAdapters {
  object ItemAdapter : Adapter<Item> {
    /**
     * Order matters: selectName returns an index into this list, and the when branches in fromJson
     * map 0, 1 and 2 to these names.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "definition",
      "status"
    )

    /**
     * Fields may arrive in any order and each is stored as it is seen. A missing name or status
     * makes a !! throw NullPointerException, while a missing or JSON null definition leaves
     * definition null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Item {
      var name: String? = null
      var definition: Item.Definition? = null
      var status: Item.Status? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> definition = TypenameAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)

          // Unlike definition, status is read without nullable().
          2 -> status = TypenameMetricsAdapter.obj(true).fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      return Item(
        name = name!!,
        definition = definition,
        status = status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Item
    ) {
      // The fields are written in this fixed order, whatever order they were read in.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("definition")
      TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.definition)
      writer.name("status")
      TypenameMetricsAdapter.obj(true).toJson(writer, customScalarAdapters, value.status)
    }
  }

  object TypenameAdapter : Adapter<Item.Definition> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads only __typename, then rewinds to the start of the object so
     * AchievementAdapter.AchievementRoot reads the same object again; the rewind relies on the
     * buffering from obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Item.Definition {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Throws IllegalStateException with this message when the object has no __typename.
      check(typename != null) {
        "__typename was not found"
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      val metrics = AchievementAdapter.AchievementRoot.fromJson(reader, customScalarAdapters)

      return Item.Definition(
        typename = typename,
        metrics = metrics
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Item.Definition
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // The fragment's fields go into the same object right after __typename, not under a nested
      // name.
      AchievementAdapter.AchievementRoot.toJson(writer, customScalarAdapters, value.metrics)
    }
  }

  object TypenameMetricsAdapter : Adapter<Item.Status> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Same two-pass read as TypenameAdapter, but the second pass goes to
     * AchievementStateAdapter.MetricsRoot and fills Item.Status.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Item.Status {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      val metrics = AchievementStateAdapter.MetricsRoot.fromJson(reader, customScalarAdapters)

      return Item.Status(
        typename = typename,
        metrics = metrics
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Item.Status
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      AchievementStateAdapter.MetricsRoot.toJson(writer, customScalarAdapters, value.metrics)
    }
  }
}
