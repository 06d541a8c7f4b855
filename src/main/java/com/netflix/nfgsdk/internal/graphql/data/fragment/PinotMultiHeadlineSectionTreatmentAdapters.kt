/*
 * Converts a multi-headline section treatment between JSON and its model through four nested
 * adapters. BannerAdapter reads the top-level fields and passes the orientationMetadata list to
 * OrientationAdapter and the banner object to ArtworkAdapter, which passes its artwork object on
 * to UrlAdapter. Each fromJson loops over selectName until it returns no known index and then
 * builds the model. Each toJson writes every field name in a fixed order, nulls included.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.PinotOrientation as OrientationType
import com.netflix.nfgsdk.internal.graphql.data.type.c.PinotOrientationAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotMultiHeadlineSectionTreatment as Banner

/**
 * Reads and writes [Banner] models as JSON.
 */
object PinotMultiHeadlineSectionTreatmentAdapters {
  /**
   * Handles the top-level object; the order of responseNames fixes the index each selectName match
   * returns, from 0 for id through 4 for banner.
   */
  object BannerAdapter : Adapter<Banner> {
    val responseNames: List<String> = listOf(
      "id",
      "headline",
      "subHeadline",
      "orientationMetadata",
      "banner",
    )

    /**
     * Fields may arrive in any order; each local stays null until its name is read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Banner {
      var _id: String? = null
      var _headline: String? = null
      var _subHeadline: String? = null
      var _orientationMetadata: List<Banner.OrientationMetadata>? = null
      var _banner: Banner.Banner? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _subHeadline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list itself may be null, but each element is a non-null object read by
          // OrientationAdapter.
          3 -> _orientationMetadata =
              OrientationAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _banner =
              ArtworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id throws NullPointerException through !!, while headline, subHeadline,
      // orientationMetadata and banner may stay null.
      return Banner(
        id = _id!!,
        headline = _headline,
        subHeadline = _subHeadline,
        orientationMetadata = _orientationMetadata,
        banner = _banner
      )
    }

    /**
     * Writes all five names even when their values are null, so a round trip keeps null fields as
     * explicit JSON nulls.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Banner,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("headline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
      writer.name("subHeadline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subHeadline)
      writer.name("orientationMetadata")
      OrientationAdapter.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.orientationMetadata)
      writer.name("banner")
      ArtworkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.banner)
    }
  }

  /**
   * banner, then artwork, then url are nested objects, and any level can be null. For example
   * {"banner":{"artwork":null}} gives a Banner.Banner whose artwork is null.
   */
  object ArtworkAdapter : Adapter<Banner.Banner> {
    val responseNames: List<String> = listOf(
      "artwork",
    )

    /**
     * The JSON key artwork fills the model's text property, and an absent key leaves it null just
     * as an explicit null does.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Banner.Banner {
      var _artwork: Banner.Text? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          // Plain obj() without buffering is enough here because nothing in this path rewinds.
          0 -> _artwork =
              UrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Banner.Banner(
        text = _artwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Banner.Banner,
    ) {
      // Writes value.text back under the artwork key, mirroring fromJson.
      writer.name("artwork")
      UrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.text)
    }
  }

  /**
   * Reads the single nullable url string into the model's value property; a missing or null url
   * gives a null value.
   */
  object UrlAdapter : Adapter<Banner.Text> {
    val responseNames: List<String> = listOf(
      "url",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Banner.Text {
      var _url: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Banner.Text(
        value = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Banner.Text,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Maps orientation to attachment and showGradient to enabled, and both are required.
   */
  object OrientationAdapter : Adapter<Banner.OrientationMetadata> {
    val responseNames: List<String> = listOf(
      "orientation",
      "showGradient",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Banner.OrientationMetadata {
      var _orientation: OrientationType? = null
      var _showGradient: Boolean? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          // PinotOrientationAdapter turns the JSON value into an OrientationType.
          0 -> _orientation =
              PinotOrientationAdapter.fromJson(reader, customScalarAdapters)
          1 -> _showGradient =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either key is absent, !! throws NullPointerException, so every element of
      // orientationMetadata must carry both.
      return Banner.OrientationMetadata(
        attachment = _orientation!!,
        enabled = _showGradient!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Banner.OrientationMetadata,
    ) {
      // Names are written in the same order that responseNames lists them for fromJson.
      writer.name("orientation")
      PinotOrientationAdapter.toJson(writer, customScalarAdapters, value.attachment)
      writer.name("showGradient")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
  }
}
