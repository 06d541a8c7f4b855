package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class AppStateChanged(val rawValue: String) {
    ONLINE("ONLINE"),
    OFFLINE("OFFLINE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val metric = EnumType(
          name = "NGPPresence_Status"
        )

        /**
         * Matching is exact and case-sensitive; anything else yields UNKNOWN__ instead of an
         * exception.
         */
        fun fromRawValue(rawValue: String): AppStateChanged =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
