/*
 * Provides Apollo JSON adapters for three section fragment types. The zero-items and
 * standard-treatment adapters each read and write one required id string. The billboard-treatment
 * adapter maps to TreatmentOptions without reading or writing any JSON. Each adapter is a
 * singleton object whose only state is an immutable name list, so one instance serves every parse.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The section fragments that SectionAdapters reads by __typename and that had no adapter:
 * PinotZeroItemsSection and PinotStandardSectionTreatment (an id each, as their selections name
 * it) and PinotBillboardSectionTreatment (no field of its own).
 */
object ZeroItemsSectionAdapters {
  object ZeroItemsSectionAdapter : Adapter<PinotZeroItemsSection> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    /**
     * Walks the object's names through selectName against RESPONSE_NAMES: index 0 reads id, and
     * any other result ends the loop. If the response has no id, the variable stays null and id!!
     * throws NullPointerException rather than building a section without an id.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotZeroItemsSection {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotZeroItemsSection(id!!)
    }

    /**
     * Writes only the id name and its value; this method neither opens nor closes an object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotZeroItemsSection) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

object StandardSectionTreatmentAdapters {
  object StandardSectionTreatmentAdapter : Adapter<PinotStandardSectionTreatment> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    /**
     * Same loop as the zero-items adapter, so a missing id again makes id!! throw
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotStandardSectionTreatment {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotStandardSectionTreatment(id!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotStandardSectionTreatment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

object BillboardSectionTreatmentAdapters {
  object BillboardSectionTreatmentAdapter : Adapter<TreatmentOptions> {
    /**
     * Returns a new TreatmentOptions without advancing the reader, and toJson below writes
     * nothing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TreatmentOptions = TreatmentOptions()

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TreatmentOptions) {
    }
  }
}
