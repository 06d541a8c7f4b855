/*
 * Maps GameDetailsPageType to and from its raw string. Reads map the string through
 * GameDetailsPageType.getMetric.diff, and writes emit value.putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.GameDetailsPageType

/**
 * GameDetailsPageType is read and written as one bare JSON string, not as an object.
 */
public object GameDetailsPageTypeAdapter : Adapter<GameDetailsPageType> {
  /**
   * Produces the same output as toJson. A change to one needs the same change in the other.
   */
  public fun CompositeMetrics(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: GameDetailsPageType,
  ) {
    writer.value(value.putMetric)
  }

  /**
   * A JSON null makes the !! throw NullPointerException before diff runs. Every other string goes
   * to diff for mapping.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      GameDetailsPageType = GameDetailsPageType.getMetric.diff(reader.nextString()!!)

  /**
   * Duplicates fromJson exactly. Both must keep the same mapping.
   */
  public fun set(reader: JsonReader, adapters: CustomScalarAdapters):
      GameDetailsPageType = GameDetailsPageType.getMetric.diff(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: GameDetailsPageType,
  ) {
    writer.value(value.putMetric)
  }
}
