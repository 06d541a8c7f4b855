/*
 * Converts the ngpCreateGamingWebSocketAccessToken response between JSON and GamingTokenData
 * objects, in both directions. Data reads its one field through Metric. Metric first requires
 * __typename, then fills a Success part (gamingWebSocketAccessToken and nonceB64 strings) or a
 * Failure part (a reason handled by GamingTokenFailureReasonAdapter), depending on that typename.
 * The fields of Data, Failure and Success are unwrapped with !!, so a missing field ends parsing
 * with a NullPointerException instead of producing a partial object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenQuery as GamingTokenData
import com.netflix.nfgsdk.internal.graphql.data.type.GamingTokenFailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.GamingTokenFailureReasonAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GamingTokenAdapters {
  object Metric: Adapter<GamingTokenData.Metric> {
    /**
     * The position of each name here is the index matched by the when branches in fromJson, so
     * reordering this list breaks parsing.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamingTokenData.Metric {
      var typename: String? = null
      while (true) {
        // Index 0 stores the typename; any other result ends the loop, so only keys that come
        // before the first non-matching result are read here.
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Failing here stops parsing before either part is read, because the typename checks below
      // need a value.
      if (typename == null) throw IllegalStateException("__typename was not found")
      // The success and failure parts are only read when the typename matches them
      reader.b()
      var successJson: GamingTokenData.Success? = null
      // The two typename checks are independent: whichever passes fills its part, and a part whose
      // check fails stays null in the returned Metric.
      if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPCreateGamingWebSocketAccessTokenSuccess"), customScalarAdapters.c(), typename)) {
        successJson = GamingTokenAdapters.Success.fromJson(reader, customScalarAdapters)
      }
      reader.b()
      var failureJson: GamingTokenData.Failure? = null
      if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPCreateGamingWebSocketAccessTokenFailure"), customScalarAdapters.c(), typename)) {
        failureJson = Failure.fromJson(reader, customScalarAdapters)
      }
      return GamingTokenData.Metric(typename, successJson, failureJson)
    }

    /**
     * The Success and Failure fields are written flat into the same object after __typename, with
     * no key of their own, matching how fromJson reads them from that object.
     */
    override fun toJson(reader: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GamingTokenData.Metric) {
      reader.name("__typename")
      Adapters.a.toJson(reader, customScalarAdapters, value.typename)
      if (value.success != null) {
        GamingTokenAdapters.Success.toJson(reader, customScalarAdapters, value.success)
      }
      if (value.failure != null) {
        Failure.toJson(reader, customScalarAdapters, value.failure)
      }
    }
  }

  object Data: Adapter<GamingTokenData.Data> {
    /**
     * Only index 0 exists, so this adapter reads one field and stops at the next.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpCreateGamingWebSocketAccessToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamingTokenData.Data {
      var metric: GamingTokenData.Metric? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          // Reading goes through Adapters.c(Metric, true); toJson uses the same wrapping so both
          // directions agree.
          0 -> metric = Adapters.c(Metric, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the field was never matched, metric is still null, and !! throws a NullPointerException
      // instead of building Data.
      return GamingTokenData.Data(
          metric = metric!!
      )
    }

    override fun toJson(reader: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GamingTokenData.Data) {
      reader.name("ngpCreateGamingWebSocketAccessToken")
      Adapters.c(Metric, true).toJson(reader, customScalarAdapters, value.metric)
    }
  }

  object Failure: Adapter<GamingTokenData.Failure> {
    val RESPONSE_NAMES: List<String> = listOf("reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamingTokenData.Failure {
      var reason: GamingTokenFailureReason? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          // The raw value is turned into a GamingTokenFailureReason by
          // GamingTokenFailureReasonAdapter, not by this object.
          0 -> reason = GamingTokenFailureReasonAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A Failure object without a reason field throws a NullPointerException here.
      return GamingTokenData.Failure(
          reason = reason!!
      )
    }

    override fun toJson(reader: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GamingTokenData.Failure) {
      reader.name("reason")
      GamingTokenFailureReasonAdapter.toJson(reader, customScalarAdapters, value.reason)
    }
  }

  object Success: Adapter<GamingTokenData.Success> {
    /**
     * Index 0 maps to gamingWebSocketAccessToken and index 1 to nonceB64, matching the branches
     * below.
     */
    val RESPONSE_NAMES: List<String> = listOf("gamingWebSocketAccessToken", "nonceB64")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamingTokenData.Success {
      var gamingWebSocketAccessToken: String? = null
      var nonceB64: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> gamingWebSocketAccessToken = Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> nonceB64 = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both strings are required. If either one is missing, for example an object holding only
      // nonceB64, the !! throws.
      return GamingTokenData.Success(
          gamingWebSocketAccessToken = gamingWebSocketAccessToken!!,
          nonceB64 = nonceB64!!
      )
    }

    /**
     * Fields are written in the same order as RESPONSE_NAMES.
     */
    override fun toJson(reader: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GamingTokenData.Success) {
      reader.name("gamingWebSocketAccessToken")
      Adapters.a.toJson(reader, customScalarAdapters, value.gamingWebSocketAccessToken)

      reader.name("nonceB64")
      Adapters.a.toJson(reader, customScalarAdapters, value.nonceB64)
    }
  }
}
