/*
 * Converts NgpReleaseStatus to and from a single JSON string, with no state kept between calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.NgpReleaseStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes the NGP_GameReleaseStatus enum (NgpReleaseStatus) by its raw value. */
object NgpReleaseStatusAdapter : Adapter<NgpReleaseStatus> {
  /**
   * A JSON null fails the !! with NullPointerException. Every other string goes to fromValue as it
   * is.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpReleaseStatus =
    NgpReleaseStatus.fromValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpReleaseStatus) {
    // Writes value, so fromJson can read toJson's output back.
    writer.value(value.value)
  }
}
