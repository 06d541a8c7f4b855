/*
 * Maps server strings onto home-experience constants, and UNKNOWN__ absorbs any string that
 * matches no other constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class NGPHomeExperience(
  public val `value`: String
) {
  OFFLINE_MENU("OFFLINE_MENU"),
  DISCOVERY_HOME("DISCOVERY_HOME"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(
    value = "UNKNOWN__"
  );

  public companion object {
    public val type: EnumType = EnumType("NGPHomeExperience")

    /**
     * Scans every constant and matches on value exactly and case-sensitively, so "DISCOVERY_HOME"
     * returns DISCOVERY_HOME, while "discovery_home" or "" returns UNKNOWN__ rather than throwing.
     */
    public fun fromValue(`value`: String): NGPHomeExperience = values().find { it.value == value }
        ?: NGPHomeExperience.UNKNOWN__
  }
}
