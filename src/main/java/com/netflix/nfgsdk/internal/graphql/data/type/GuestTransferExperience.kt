package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each constant's value is the exact string matched by diff; renaming a value breaks lookups.
 */
enum class GuestTransferExperience(
  @get:JvmName("set")
  val value: String
) {
  MERGEABLE("MERGEABLE"),
  UNMERGEABLE("UNMERGEABLE"),

  /**
   * Stands for any value sent by the server that is not listed in this enum.
   */
  UNKNOWN__("UNKNOWN__");

  companion object putMetric {
    val metric: EnumType = EnumType("NGPGuestTransferExperience")

    /**
     * The match is exact and case-sensitive; an unmatched or empty name yields UNKNOWN__, never
     * null or an exception.
     */
    fun diff(name: String): GuestTransferExperience = GuestTransferExperience.values().find { it.value == name } ?: UNKNOWN__
  }
}
