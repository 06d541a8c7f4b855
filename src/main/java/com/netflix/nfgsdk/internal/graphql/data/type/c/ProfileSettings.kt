/*
 * Writes a NavigationLevelCollector as a GraphQL input object, and refuses to read one back by
 * throwing IllegalStateException. Only name/value pairs are emitted, so the caller must open and
 * close the enclosing JSON object around toJson.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelCollector
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileSettings : Adapter<Any?> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    // The cast throws ClassCastException if anything other than a NavigationLevelCollector is
    // passed in.
    value as NavigationLevelCollector
    // An Absent metric omits the "base" key entirely rather than writing null.
    if (value.metric is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs))).b(writer, adapters,
          value.metric as Optional.Present)
    }
  }
}
