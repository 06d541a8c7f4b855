/*
 * Serializes a NetworkError input object. "gameId" comes from value.code and is always written
 * first. "appVersion" and "sdkVersion" follow only when primary and secondary, respectively, are
 * Present. A value with both optionals Absent therefore produces exactly one pair. Reading this
 * type from JSON throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CpuFrequencyMetricsCollectorInitializer :
    Adapter<com.netflix.nfgsdk.internal.graphql.data.type.NetworkError> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.NetworkError =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.NetworkError,
  ) {
    // gameId has no Optional wrapper, so value.code is serialized on every call.
    writer.name("gameId")
    Adapters.b.toJson(writer, customScalarAdapters, value.code)
    // appVersion and sdkVersion share the same Adapters.i chain and are checked independently, so
    // either can appear without the other.
    if (value.primary is Optional.Present) {
      writer.name("appVersion")
      Adapters.e(
          Adapters.i
        ).b(writer, customScalarAdapters, value.primary as Optional.Present)
    }
    if (value.secondary is Optional.Present) {
      writer.name("sdkVersion")
      Adapters.e(
          Adapters.i
        ).b(writer, customScalarAdapters, value.secondary as Optional.Present)
    }
  }
}
