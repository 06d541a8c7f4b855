/*
 * Maps the GraphQL enum ArtworkContentBranding to Kotlin constants, with putMetric turning a
 * server string into one.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class CpuFrequencyMetricsCollector(
  @get:JvmName("getMetric")
  public val `value`: String,
) {
  N_GAMES("N_GAMES"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object putMetric {
    @JvmField
    public val diff: EnumType = EnumType("ArtworkContentBranding")

    // Values this client does not know map to UNKNOWN__.
    public fun putMetric(`value`: String): CpuFrequencyMetricsCollector = values().find {
      // Only the exact string "N_GAMES" yields N_GAMES; other input, such as "n_games", ends in
      // UNKNOWN__.
      it.value == value
    } ?: UNKNOWN__
  }
}
