package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformLocalLogger
import json.JsonReader
import json.JsonWriter

/** Reads and writes the NGPCreateGamingWebSocketAccessTokenReason enum (PlatformLocalLogger) by its raw value. */
object GamingTokenFailureReasonAdapter : Adapter<PlatformLocalLogger> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlatformLocalLogger =
    PlatformLocalLogger.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlatformLocalLogger) {
    writer.value(value.value)
  }
}
