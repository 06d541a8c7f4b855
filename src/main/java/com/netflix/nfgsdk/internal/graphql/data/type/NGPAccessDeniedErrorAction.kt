/*
 * Mirrors the GraphQL enum NGPAccessDeniedErrorAction: each constant keeps its exact server string
 * in value, diff(String) maps such strings back to constants, and getMetric() returns the schema's
 * EnumType descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class NGPAccessDeniedErrorAction(
  @get:JvmName("diff")
  public val `value`: String,
) {
  FORCE_LOGOUT("FORCE_LOGOUT"),
  LOGOUT_SUGGESTED("LOGOUT_SUGGESTED"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  NEEDS_SIGNUP("NEEDS_SIGNUP"),
  PROFILE_RESELECTION_REQUIRED("PROFILE_RESELECTION_REQUIRED"),
  GAME_SUNSET("GAME_SUNSET"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object diff {
    private val putMetric: EnumType = EnumType("NGPAccessDeniedErrorAction")

    /**
     * Values without a matching constant map to UNKNOWN__.
     */
    public fun diff(`value`: String): NGPAccessDeniedErrorAction = values().find {
        // A linear, case-sensitive scan of values(), so "force_logout" gives UNKNOWN__.
        it.value == `value` } ?: UNKNOWN__

    public fun getMetric(): EnumType = putMetric
  }
}
