package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class NGPSocialExperience(
  val rawValue: String
) {
  NONE(rawValue = "NONE"),
  NATIVE(rawValue = "NATIVE"),
  WEBVIEW(rawValue = "WEBVIEW"),
  /**
   * An enum value that can represent any enum value in the future,
   * that this client is not aware of yet
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("NGPSocialExperience")

    /**
     * An unmatched or newly added server value maps to UNKNOWN__ instead of throwing, and matching
     * is exact and case-sensitive.
     */
    fun fromRawValue(rawValue: String): NGPSocialExperience =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
