/*
 * Converts the report-player mutation response between JSON and its Data, Metric and IsSuccess
 * values through three nested adapters. ReportPlayerAdapter reads the reportPlayer key and hands
 * that object to MetricAdapter through the Adapters.c wrapper. MetricAdapter reads __typename
 * first and then passes the same reader to IsSuccessAdapter, so both adapters share the reader's
 * position within one JSON object. Writing follows the same path, with the IsSuccess fields placed
 * in the same object as __typename rather than nested.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayer as ReportPlayerMutation

object NgpFriendshipReportPlayerResponseAdapter {
  object IsSuccessAdapter : Adapter<ReportPlayerMutation.IsSuccess> {
    /**
     * The list position matters because selectName returning 0 is what maps a key to the isSuccess
     * field in read.
     */
    @JvmField
    val IS_SUCCESS_NAMES: List<String> = listOf(
      "isSuccess",
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ReportPlayerMutation.IsSuccess =
        read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ReportPlayerMutation.IsSuccess,
    ) = write(writer, adapters, value)

    /**
     * Consumes keys only while selectName returns 0, and neither begins nor ends an object, so the
     * caller must place the reader inside the object. If the key never appears, isSuccess stays
     * null.
     */
    fun read(reader: JsonReader, adapters: CustomScalarAdapters): ReportPlayerMutation.IsSuccess {
      var isSuccess: Boolean? = null
      while (true) {
        when (reader.selectName(IS_SUCCESS_NAMES)) {
          0 -> isSuccess = Adapters.l.fromJson(reader, adapters)
          else -> break
        }
      }

      return ReportPlayerMutation.IsSuccess(
        isSuccess = isSuccess
      )
    }

    /**
     * No object brackets are written here, so the call from MetricAdapter.write puts isSuccess in
     * the Metric object next to __typename.
     */
    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ReportPlayerMutation.IsSuccess) {
      writer.name("isSuccess")
      Adapters.l.toJson(writer, adapters, value.isSuccess)
    }
  }

  object MetricAdapter : Adapter<ReportPlayerMutation.Metric> {
    @JvmField
    val TYPENAME_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ReportPlayerMutation.Metric =
        read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ReportPlayerMutation.Metric,
    ) = write(writer, adapters, value)

    /**
     * The __typename scan has to finish before the reader goes back to the start, and only then
     * can IsSuccessAdapter read from that object.
     */
    fun read(reader: JsonReader, adapters: CustomScalarAdapters): ReportPlayerMutation.Metric {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(TYPENAME_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, adapters)
          else -> break
        }
      }

      // A missing __typename stops parsing here with IllegalStateException, before any other field
      // is read.
      check(__typename != null) { "__typename was not found" }

      // Go back to the start of the object to read the remaining fields
      reader.b()
      return ReportPlayerMutation.Metric(
        __typename = __typename,
        isSuccess = IsSuccessAdapter.read(reader, adapters),
      )
    }

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ReportPlayerMutation.Metric) {
      writer.name("__typename")
      Adapters.a.toJson(writer, adapters, value.__typename)
      // Runs after __typename is written, so both names end up in one object in that order.
      IsSuccessAdapter.write(writer, adapters, value.isSuccess)
    }
  }

  object ReportPlayerAdapter : Adapter<ReportPlayerMutation.Data> {
    @JvmField
    val REPORT_PLAYER_NAMES: List<String> = listOf(
      "reportPlayer",
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ReportPlayerMutation.Data =
        read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ReportPlayerMutation.Data,
    ) = write(writer, adapters, value)

    /**
     * The loop ends as soon as selectName returns anything other than 0.
     */
    fun read(reader: JsonReader, adapters: CustomScalarAdapters): ReportPlayerMutation.Data {
      var reportPlayer: ReportPlayerMutation.Metric? = null
      while (true) {
        when (reader.selectName(REPORT_PLAYER_NAMES)) {
          // write uses the same Adapters.c(MetricAdapter, true) wrapper, so reportPlayer is
          // handled the same way in both directions.
          0 -> reportPlayer = Adapters.c(MetricAdapter, true).fromJson(reader, adapters)
          else -> break
        }
      }

      // If no reportPlayer key was selected, the non-null assertion throws a NullPointerException
      // instead of building Data.
      return ReportPlayerMutation.Data(
        reportPlayer = reportPlayer!!,
      )
    }

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ReportPlayerMutation.Data) {
      writer.name("reportPlayer")
      Adapters.c(MetricAdapter, true).toJson(writer, adapters, value.reportPlayer)
    }
  }
}
