/*
 * Converts PreferredLanguageReset enum values to and from their JSON string form. Parsing goes
 * through PreferredLanguageReset.getMetric.fromRawValue, and writing goes through
 * value.putMetric(). A value survives a round trip only if those two agree.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageReset

public object ComposeViewOverlayManager : Adapter<PreferredLanguageReset> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PreferredLanguageReset {
    // A JSON null makes nextString return null, and the !! then throws NullPointerException before
    // any mapping happens.
    val __enumValue = reader.nextString()!!
    return PreferredLanguageReset.getMetric.fromRawValue(__enumValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PreferredLanguageReset,
  ) {
    writer.value(value.putMetric())
  }
}
