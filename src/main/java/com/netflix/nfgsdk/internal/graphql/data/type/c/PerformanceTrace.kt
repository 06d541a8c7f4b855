/*
 * Reads and writes a SignupErrorReason as one JSON string, mapping text to a value through
 * SignupErrorReason.putMetric.putMetric and a value back to text through set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SignupErrorReason

object PerformanceTrace : Adapter<SignupErrorReason> {
  /**
   * A JSON null makes the !! throw NullPointerException. The string is then mapped through
   * LeaderboardOption.CompositeMetrics.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupErrorReason {
    val __input = reader.nextString()!!
    return SignupErrorReason.putMetric.putMetric(__input)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupErrorReason) {
    // The string written is whatever set() returns, so a write followed by a read gives the same
    // value only if putMetric.putMetric maps that string back to it.
    writer.value(value.set())
  }
}
