/*
 * Writes a LeaderboardService as a GraphQL input object with optional base and
 * capabilitiesByButton keys, in the same layout Platform writes. Unlike Platform, it reads its
 * fields through the diff() and CompositeMetrics() method calls instead of through properties.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardService

object PlatformLocalLogger : Adapter<LeaderboardService> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardService = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardService) {
    // diff() is called twice, once for the check and once for the write, and the value written
    // comes from the second call.
    if (value.diff() is Optional.Present<*>) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(getExclusiveSession))).b(writer, customScalarAdapters, value.diff())
    }
    if (value.CompositeMetrics() is Optional.Present<*>) {
      writer.name("capabilitiesByButton")
      // capabilitiesByButton uses the chain built around init, and CompositeMetrics() is likewise
      // called once to check and once to write.
      Adapters.e(Adapters.b(Adapters.d(init))).b(writer, customScalarAdapters, value.CompositeMetrics())
    }
  }
}
