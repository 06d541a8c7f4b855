/*
 * Lists the values of the NGPFeature_Namespace enum; metric names the GraphQL type, and
 * fromRawValue turns a raw string into its entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class EntitlementNamespace(val rawValue: String) {
    SOCIAL("SOCIAL"),
    OAUTH_LOGIN("OAUTH_LOGIN"),
    GUEST("GUEST"),
    KIDS_GAME("KIDS_GAME"),
    BACKTRACE_ATTACHMENT("BACKTRACE_ATTACHMENT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val metric = EnumType(
          name = "NGPFeature_Namespace"
        )

        /**
         * Matching is exact and case-sensitive, so "social" yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): EntitlementNamespace =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
