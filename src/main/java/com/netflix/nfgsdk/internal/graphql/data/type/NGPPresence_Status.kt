/*
 * Enum of presence states ONLINE and OFFLINE; fromRawValue compares case-sensitively, so any other
 * string, even "online", maps to UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class NGPPresence_Status(val rawValue: String) {
    ONLINE("ONLINE"),
    OFFLINE("OFFLINE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val metric = EnumType(
          name = "NGPPresence_Status"
        )

        fun fromRawValue(rawValue: String): NGPPresence_Status =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
