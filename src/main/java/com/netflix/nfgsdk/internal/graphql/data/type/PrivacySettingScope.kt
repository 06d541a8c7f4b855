/*
 * Maps the GraphQL enum NGPPlayerPrivacy_SettingScope to Kotlin constants, reading any unmatched
 * raw value as UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class PrivacySettingScope(@get:JvmName("putMetric") val rawValue: String) {
  YOU("YOU"),
  FRIENDS("FRIENDS"),
  UNKNOWN__("UNKNOWN__");

  companion object diff {
    @get:JvmName("getMetric")
    val settingScope: EnumType = EnumType("NGPPlayerPrivacy_SettingScope")

    /**
     * Java calls this diff(); matching is exact, so "friends" gives UNKNOWN__.
     */
    @JvmName("diff")
    fun fromRawValue(rawValue: String): PrivacySettingScope =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
