/*
 * Converts a section fragment and its nested treatment between JSON and Kotlin objects.
 * SectionAdapter reads the seven shared fields in one pass, requiring __typename, id and
 * sectionId, and delegates loggingData and sectionTreatment to the nested adapters below. It then
 * rewinds and passes the same object to each of five section-kind adapters whose f_2.a check on
 * __typename passes. SectionTreatmentAdapter repeats that scan-then-rewind pattern for three
 * treatment kinds, and the toJson methods write the shared fields in the same order, followed by
 * the fields of every non-null fragment in the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment as Section
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotZeroItemsSection as ZeroItemsSection
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSingleItemSection as SingleItemSection
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotCarouselSection as CarouselSection
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotGallerySection as GallerySection
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotListSection as ListSection
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotStandardSectionTreatment as StandardSectionTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotMultiHeadlineSectionTreatment as MultiHeadlineSectionTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.TreatmentOptions as BillboardSectionTreatment

@Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
  "REDUNDANT_PROJECTION",
  "DEPRECATION"
)
internal object SectionAdapters {
  public object SectionAdapter : Adapter<Section> {
    /**
     * The indexes in this list are the values selectName returns in fromJson below, so reordering
     * the list requires reordering the when branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "sectionId",
      "version",
      "loggingData",
      "displayString",
      "sectionTreatment"
    )

    /**
     * Fields may arrive in any order, because selectName returns the matching index in
     * RESPONSE_NAMES; the scan stops at any other result.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Section {
      var __typename__1: String? = null
      var id__2: String? = null
      var sectionId__3: String? = null
      var version__4: String? = null
      var loggingData__5: Section.LoggingData? = null
      var displayString__6: String? = null
      var sectionTreatment__7: Section.SectionTreatment? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename__1 = StringAdapter.fromJson(reader, adapters)
          1 -> id__2 = StringAdapter.fromJson(reader, adapters)
          2 -> sectionId__3 = StringAdapter.fromJson(reader, adapters)
          3 -> version__4 = NullableStringAdapter.fromJson(reader, adapters)
          // Both nested objects are optional, so their adapters are wrapped with nullable() to
          // accept JSON null. sectionTreatment uses obj(true) because SectionTreatmentAdapter
          // rewinds the reader inside that object, while loggingData is read in a single pass with
          // plain obj().
          4 -> loggingData__5 = LoggingDataAdapter.obj().nullable().fromJson(reader, adapters)
          5 -> displayString__6 = NullableStringAdapter.fromJson(reader, adapters)
          6 -> sectionTreatment__7 = SectionTreatmentAdapter.obj(true).nullable().fromJson(reader, adapters)
          else -> break@loop
        }
      }
      // A missing __typename throws IllegalStateException here, before any fragment check; a
      // missing id or sectionId only fails later, with NullPointerException at the !! on the
      // constructor call.
      if (__typename__1 == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The object is read again for each fragment whose type condition matches __typename
      reader.rewind()
      // Five independent checks follow, each after a rewind so its adapter starts from the
      // object's first field. For the type name PinotListSection, if only that check passes,
      // listSection__12 is filled and the other four stay null.
      var zeroItemsSection__8: ZeroItemsSection? = null
      if (f_2.a(f_2.c("PinotZeroItemsSection"), adapters.c(), __typename__1)) {
        zeroItemsSection__8 = ZeroItemsSectionAdapters.ZeroItemsSectionAdapter.fromJson(reader, adapters)
      }

      reader.rewind()
      var singleItemSection__9: SingleItemSection? = null
      if (f_2.a(f_2.c("PinotSingleItemSection"), adapters.c(), __typename__1)) {
        singleItemSection__9 = PinotSingleItemSectionImpl_ResponseAdapter.PinotSingleItemSectionImpl.fromJson(reader, adapters)
      }

      reader.rewind()
      var carouselSection__10: CarouselSection? = null
      if (f_2.a(f_2.c("PinotCarouselSection"), adapters.c(), __typename__1)) {
        carouselSection__10 = PinotCarouselSectionAdapters.EntitiesAdapter.fromJson(reader, adapters)
      }

      reader.rewind()
      var gallerySection__11: GallerySection? = null
      if (f_2.a(f_2.c("PinotGallerySection"), adapters.c(), __typename__1)) {
        gallerySection__11 = EntitiesFragmentAdapters.EntitiesFragmentAdapter.fromJson(reader, adapters)
      }

      reader.rewind()
      var listSection__12: ListSection? = null
      if (f_2.a(f_2.c("PinotListSection"), adapters.c(), __typename__1)) {
        listSection__12 = BatteryLevelAdapters.BatteryLevelAdapter.fromJson(reader, adapters)
      }

      // version, loggingData, displayString, sectionTreatment and all five fragments may be null
      // in the result; only the type name, id and sectionId are guaranteed.
      return Section(__typename__1, id__2!!, sectionId__3!!, version__4, loggingData__5,
          displayString__6, sectionTreatment__7, zeroItemsSection__8, singleItemSection__9,
          carouselSection__10, gallerySection__11, listSection__12)
    }

    /**
     * Writes the shared fields under their JSON names first, with null optionals written through
     * the nullable adapters, then appends the fields of each present fragment to the same object
     * without separate braces.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: Section,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, adapters, value.id)

      writer.name("sectionId")
      StringAdapter.toJson(writer, adapters, value.sectionId)

      writer.name("version")
      NullableStringAdapter.toJson(writer, adapters, value.version)

      writer.name("loggingData")
      LoggingDataAdapter.obj().nullable().toJson(writer, adapters, value.loggingData)

      writer.name("displayString")
      NullableStringAdapter.toJson(writer, adapters, value.displayString)

      writer.name("sectionTreatment")
      SectionTreatmentAdapter.obj(true).nullable().toJson(writer, adapters, value.sectionTreatment)

      if (value.pinotZeroItemsSection != null) {
        ZeroItemsSectionAdapters.ZeroItemsSectionAdapter.toJson(writer, adapters, value.pinotZeroItemsSection)
      }

      if (value.pinotSingleItemSection != null) {
        PinotSingleItemSectionImpl_ResponseAdapter.PinotSingleItemSectionImpl.toJson(writer, adapters, value.pinotSingleItemSection)
      }

      if (value.pinotCarouselSection != null) {
        PinotCarouselSectionAdapters.EntitiesAdapter.toJson(writer, adapters, value.pinotCarouselSection)
      }

      if (value.pinotGallerySection != null) {
        EntitiesFragmentAdapters.EntitiesFragmentAdapter.toJson(writer, adapters, value.pinotGallerySection)
      }

      if (value.pinotListSection != null) {
        BatteryLevelAdapters.BatteryLevelAdapter.toJson(writer, adapters, value.pinotListSection)
      }

    }
  }

  /**
   * Reads the optional logging block; unlike the adapters around it, it never rewinds and runs no
   * type checks.
   */
  public object LoggingDataAdapter : Adapter<Section.LoggingData> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "trackId",
      "feature"
    )

    /**
     * Both fields are nullable and unchecked, so an object with neither trackId nor feature yields
     * LoggingData(null, null) instead of an exception.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Section.LoggingData {
      var trackId__1: Int? = null
      var feature__2: String? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> trackId__1 = NullableIntAdapter.fromJson(reader, adapters)
          1 -> feature__2 = NullableStringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }

      return Section.LoggingData(trackId__1, feature__2)
    }

    /**
     * trackId is written from the code property and feature from text.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: Section.LoggingData,
    ) {
      writer.name("trackId")
      NullableIntAdapter.toJson(writer, adapters, value.code)

      writer.name("feature")
      NullableStringAdapter.toJson(writer, adapters, value.text)

    }
  }

  public object SectionTreatmentAdapter : Adapter<Section.SectionTreatment> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Requires __typename, throwing IllegalStateException without it. It then checks three
     * treatment kinds independently, rewinding before each so every adapter reads the treatment
     * object from its first field.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        Section.SectionTreatment {
      var __typename__1: String? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename__1 = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }
      if (__typename__1 == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The object is read again for each fragment whose type condition matches __typename
      reader.rewind()
      var standardSectionTreatment__2:
          StandardSectionTreatment? = null
      if (f_2.a(f_2.c("PinotStandardSectionTreatment"), adapters.c(), __typename__1)) {
        standardSectionTreatment__2 =
            StandardSectionTreatmentAdapters.StandardSectionTreatmentAdapter.fromJson(reader, adapters)
      }

      reader.rewind()
      var multiHeadlineSectionTreatment__3:
          MultiHeadlineSectionTreatment? = null
      if (f_2.a(f_2.c("PinotMultiHeadlineSectionTreatment"), adapters.c(), __typename__1)) {
        multiHeadlineSectionTreatment__3 =
            PinotMultiHeadlineSectionTreatmentAdapters.BannerAdapter.fromJson(reader, adapters)
      }

      reader.rewind()
      // The billboard treatment is checked against PinotBillboardSectionTreatment but stored as
      // BillboardSectionTreatment, the imported alias of TreatmentOptions.
      var billboardSectionTreatment__4:
          BillboardSectionTreatment? = null
      if (f_2.a(f_2.c("PinotBillboardSectionTreatment"), adapters.c(), __typename__1)) {
        billboardSectionTreatment__4 =
            BillboardSectionTreatmentAdapters.BillboardSectionTreatmentAdapter.fromJson(reader, adapters)
      }

      return Section.SectionTreatment(__typename__1, standardSectionTreatment__2,
          multiHeadlineSectionTreatment__3, billboardSectionTreatment__4)
    }

    /**
     * Properties map to treatment kinds as request for standard, logEntry for multi-headline and
     * options for billboard; each is written only when non-null.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: Section.SectionTreatment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)

      if (value.request != null) {
        StandardSectionTreatmentAdapters.StandardSectionTreatmentAdapter.toJson(writer, adapters,
            value.request)
      }

      if (value.logEntry != null) {
        PinotMultiHeadlineSectionTreatmentAdapters.BannerAdapter.toJson(writer, adapters,
            value.logEntry)
      }

      if (value.options != null) {
        BillboardSectionTreatmentAdapters.BillboardSectionTreatmentAdapter.toJson(writer, adapters,
            value.options)
      }

    }
  }
}
