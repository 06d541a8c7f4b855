package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceCategory

object ProcFileReaderParseException : Adapter<NetflixTraceCategory> {
  /**
   * A JSON null makes the !! throw NullPointerException. The string is then mapped through
   * NetflixTraceCategory.getMetric().
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetflixTraceCategory {
    val __input = reader.nextString()!!
    return NetflixTraceCategory.putMetric.getMetric(__input)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetflixTraceCategory) {
    // Writes the value as a single JSON string from CompositeMetrics().
    writer.value(value.CompositeMetrics())
  }
}
