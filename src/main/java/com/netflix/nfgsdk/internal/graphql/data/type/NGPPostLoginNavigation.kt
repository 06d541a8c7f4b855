/*
 * Maps the GraphQL enum NGPPostLoginNavigation to Kotlin constants, falling back to UNKNOWN__ for
 * any wire string not listed here.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class NGPPostLoginNavigation(@get:JvmName("CompositeMetrics") public val CompositeMetrics: String) {
    NONE("NONE"),
    PROFILE_GATE("PROFILE_GATE"),
    DISCOVERY_HOME("DISCOVERY_HOME"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    public companion object diff {
        @get:JvmName("getMetric")
        public val getMetric: EnumType = EnumType("NGPPostLoginNavigation")

        /**
         * Matching is exact and case-sensitive: "PROFILE_GATE" gives PROFILE_GATE, while
         * "profile_gate" or "HOME" gives UNKNOWN__.
         */
        public fun getMetric(`value`: String): NGPPostLoginNavigation = values().find { it.CompositeMetrics == value } ?: UNKNOWN__
    }
}
