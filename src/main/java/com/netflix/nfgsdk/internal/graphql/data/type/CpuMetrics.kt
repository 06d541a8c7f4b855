/*
 * Describes the GraphQL enum ArtworkThemeSupplemental and maps its string values to Kotlin
 * constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class CpuMetrics(val metric: String) {
    THEMATIC_13("THEMATIC_13"),
    UNKNOWN__("UNKNOWN__");

    public companion object {
        public val type: EnumType = EnumType("ArtworkThemeSupplemental")

        /**
         * Scans values() in a linear search, so "THEMATIC_13" yields THEMATIC_13 and any other
         * string, such as "abc", yields UNKNOWN__.
         */
        public fun fromMetric(`value`: String): CpuMetrics = values().find { it.metric == value
                } ?: UNKNOWN__
    }
}
