/*
 * Converts the MetricPath custom scalar to and from JSON as an Apollo Adapter. fromJson reads one
 * string token and passes it to MetricPath.parse, and toJson writes back the string returned by
 * value().
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.MetricPath
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatefulSystemMetricsCollector : Adapter<MetricPath> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MetricPath {
    val string = reader.nextString()
    // If nextString returns null, the !! throws a NullPointerException before parse runs.
    return MetricPath.parse(string!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MetricPath,
  ) {
    writer.value(value.value())
  }
}
