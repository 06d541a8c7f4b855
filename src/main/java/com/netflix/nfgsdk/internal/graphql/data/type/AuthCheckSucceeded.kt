/*
 * Kotlin enum mirroring the GraphQL enum NGPProfileGateExperience, whose Apollo EnumType
 * descriptor is a static Java field via @JvmField.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class AuthCheckSucceeded(val rawValue: String) {
    DEFAULT("DEFAULT"),
    WITH_DISCOVERY("WITH_DISCOVERY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val metric = EnumType(
          name = "NGPProfileGateExperience"
        )

        /**
         * Scans all entries; any unmatched string, such as "LEGACY", yields UNKNOWN__ rather than
         * throwing.
         */
        fun fromRawValue(rawValue: String): AuthCheckSucceeded =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
