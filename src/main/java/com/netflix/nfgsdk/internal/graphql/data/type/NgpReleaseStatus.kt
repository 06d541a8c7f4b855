package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.t_2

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
    private val ngpGameReleaseStatus: t_2 = t_2("NGP_GameReleaseStatus")

    fun ngpGameReleaseStatus(): t_2 = ngpGameReleaseStatus

    /**
     * Any string that matches no entry, including an empty one, maps to UNKNOWN__ instead of
     * throwing.
     */
    fun fromValue(`value`: String): NgpReleaseStatus = entries.find { it.value ==
        value } ?: UNKNOWN__

    fun releaseStatusType(): t_2 = ngpGameReleaseStatus()
  }
}
