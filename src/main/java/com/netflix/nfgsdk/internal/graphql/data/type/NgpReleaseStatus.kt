/*
 * Maps the GraphQL enum NGP_GameReleaseStatus to Kotlin constants with an UNKNOWN__ fallback. The
 * schema name differs from the class name, so the EnumType lookups must use the string below.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class NgpReleaseStatus(
  val `value`: String,
) {
  PRE_RELEASE("PRE_RELEASE"),
  PRE_RELEASE_TESTING("PRE_RELEASE_TESTING"),
  RELEASED("RELEASED"),
  NEARING_SUNSET("NEARING_SUNSET"),
  SUNSET("SUNSET"),
  UNAVAILABLE("UNAVAILABLE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object Lookup {
    private val ngpGameReleaseStatus: EnumType = EnumType("NGP_GameReleaseStatus")

    fun ngpGameReleaseStatus(): EnumType = ngpGameReleaseStatus

    /**
     * Exact match on the wire string: "SUNSET" gives SUNSET, while "RETIRED" or "sunset" gives
     * UNKNOWN__.
     */
    fun fromValue(`value`: String): NgpReleaseStatus = entries.find { it.value ==
        value } ?: UNKNOWN__

    /**
     * Returns the same EnumType instance as ngpGameReleaseStatus().
     */
    fun releaseStatusType(): EnumType = ngpGameReleaseStatus()
  }
}
