/*
 * Reads and writes the game's content advisory in three layers. IsValidAdapter handles the single
 * contentAdvisory key and hands its object to AdvisoryAdapter, which reads nine keys and hands
 * each setIsValid list element to ItemAdapter. The adapters keep only per-call locals, so the
 * objects hold no shared state between calls. In AdvisoryAdapter, a key's position in
 * RESPONSE_NAMES decides both its JSON type and its constructor argument.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The adapter of the game's content advisory ([GameContentAdvisory]), which GameInfoAdapters reads
 * from the game's own object. The advisory's field names are not in the code (the data class holds
 * minified ones), so its JSON keys are the data class's property names; every field may be null.
 */
object IsValidAdapters {
  object IsValidAdapter : Adapter<GameContentAdvisory> {
    val RESPONSE_NAMES: List<String> = listOf("contentAdvisory")

    /**
     * fromJson and toJson only forward to read and write, which do the parsing and writing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameContentAdvisory =
        read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameContentAdvisory) {
      write(writer, customScalarAdapters, value)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameContentAdvisory {
      var contentAdvisory: GameContentAdvisory.CompositeMetrics? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes AdvisoryAdapter consume the nested object's braces, and nullable() turns a
          // JSON null into null; a missing key also leaves contentAdvisory null.
          0 -> contentAdvisory = AdvisoryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameContentAdvisory(contentAdvisory)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameContentAdvisory) {
      writer.name("contentAdvisory")
      AdvisoryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contentAdvisory)
    }
  }

  object AdvisoryAdapter : Adapter<GameContentAdvisory.CompositeMetrics> {
    /**
     * Positions 1, 2 and 5 hold ints, 6 holds the item list and the rest hold strings, so
     * reordering names must be matched in the when branches, the constructor call and values in
     * toJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("putMetric", "set", "getMetric", "CompositeMetrics", "diff",
        "toString", "setIsValid", "equals", "getMetrics")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameContentAdvisory.CompositeMetrics {
      // One slot per name lets the selected index address its slot directly, and keys absent from
      // the JSON leave their slot null; the constructor reads only the slots typed for it.
      val strings = arrayOfNulls<String>(RESPONSE_NAMES.size)
      val ints = arrayOfNulls<Int>(RESPONSE_NAMES.size)
      var items: List<GameContentAdvisory.diff>? = null
      while (true) {
        // For example, "set" selects 1 and lands in ints[1], while "diff" selects 4, falls to else
        // and lands in strings[4].
        when (val index = reader.selectName(RESPONSE_NAMES)) {
          1, 2, 5 -> ints[index] = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> items = ItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          -1 -> break
          else -> strings[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
      }
      return GameContentAdvisory.CompositeMetrics(strings[0], ints[1], ints[2], strings[3], strings[4], ints[5],
          items, strings[7], strings[8])
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameContentAdvisory.CompositeMetrics) {
      // values follows RESPONSE_NAMES order, so one index picks both the name and its value.
      val values = listOf(value.putMetric, value.set, value.getMetric, value.CompositeMetrics, value.diff,
          value.toString, value.setIsValid, value.equals, value.getMetrics)
      RESPONSE_NAMES.forEachIndexed { index, name ->
        writer.name(name)
        when (index) {
          1, 2, 5 -> NullableIntAdapter.toJson(writer, customScalarAdapters, values[index] as Int?)
          // The list is passed as value.setIsValid because values holds it only as Any?.
          6 -> ItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.setIsValid)
          else -> NullableStringAdapter.toJson(writer, customScalarAdapters, values[index] as String?)
        }
      }
    }
  }

  object ItemAdapter : Adapter<GameContentAdvisory.diff> {
    val RESPONSE_NAMES: List<String> = listOf("getMetric", "CompositeMetrics")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameContentAdvisory.diff {
      var number: Int? = null
      var text: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are optional, so an item with neither key yields diff(null, null).
      return GameContentAdvisory.diff(number, text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameContentAdvisory.diff) {
      writer.name("getMetric")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.getMetric)
      writer.name("CompositeMetrics")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.CompositeMetrics)
    }
  }
}
