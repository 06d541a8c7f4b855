/*
 * Converts the ProcFile scalar to and from a JSON string. fromJson passes the token to
 * ProcFile.parse, and toJson writes the string returned by value().
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.ProcFile
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SystemMetricsLoggerDelegate : Adapter<ProcFile> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProcFile {
    val string = reader.nextString()
    // If nextString yields null, !! throws a NullPointerException before ProcFile.parse is called.
    return ProcFile.parse(string!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProcFile,
  ) {
    writer.value(value.value())
  }
}
