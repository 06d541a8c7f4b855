/*
 * Serializes PlayerPrivacyAddBlockInput as request JSON made of one playerId field, whose value
 * comes from set() and is written by Adapters.a. Reading the type from a response always fails.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerPrivacyAddBlockInput

/**
 * Write-only adapter for the PlayerPrivacyAddBlockInput input object.
 */
public object DeviceBatteryMetricsCollector1 : Adapter<PlayerPrivacyAddBlockInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlayerPrivacyAddBlockInput {
    // Parsing this type from a response always ends here with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlayerPrivacyAddBlockInput,
  ) {
    // playerId is written without any Optional check, so every serialized input carries this key;
    // the name has to go out before its value.
    writer.name("playerId")
    Adapters.a.toJson(writer, customScalarAdapters, value.set())
  }
}
