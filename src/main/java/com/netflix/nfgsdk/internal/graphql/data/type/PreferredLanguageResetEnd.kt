/*
 * Maps the GraphQL enum PinotBackgroundKind to a Kotlin enum with one known value, plus UNKNOWN__
 * as the catch-all.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class PreferredLanguageResetEnd(
  val rawValue: String,
) {
  STANDARD_RADIAL_GRADIENT("STANDARD_RADIAL_GRADIENT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exposes type to Java callers as a static field.
     */
    @JvmField
    val type: EnumType = EnumType(name = "PinotBackgroundKind")

    // Unrecognised raw values map to UNKNOWN__
    fun fromRawValue(rawValue: String): PreferredLanguageResetEnd {
      // Scans values() linearly, so the raw string "OTHER" yields UNKNOWN__, and the literal
      // "UNKNOWN__" also maps to UNKNOWN__.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
