/*
 * Mirrors the GraphQL enum PinotOrientation, and its companion's two putMetric overloads either
 * return the schema EnumType or parse a server string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class PinotOrientation(@get:JvmName("CompositeMetrics") val rawValue: String) {
  LANDSCAPE("LANDSCAPE"),
  PORTRAIT("PORTRAIT"),
  UNKNOWN__("UNKNOWN__");

  companion object getMetric {
    private val type: EnumType = EnumType("PinotOrientation")

    fun putMetric(): EnumType = type

    // Values this client does not know map to UNKNOWN__.
    fun putMetric(`value`: String): PinotOrientation = values().find {
      it.rawValue  ==  value
    } ?: UNKNOWN__
  }
}
