package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class AchievementEventStart(
  val rawValue: String
) {
  SAME_ACCOUNT(rawValue = "SAME_ACCOUNT"),
  /**
   * An enum value that can represent any enum value in the future,
   * that this client is not aware of yet
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("NGPSocial_EvidenceType")

    /**
     * Any string other than "SAME_ACCOUNT" yields UNKNOWN__, so an unknown input and "UNKNOWN__"
     * give the same result.
     */
    fun fromRawValue(rawValue: String): AchievementEventStart =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
