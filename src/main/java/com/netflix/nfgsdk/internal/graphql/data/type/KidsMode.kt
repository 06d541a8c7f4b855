/*
 * Models the GraphQL enum NGPLimitsExceededErrorType: diff parses a server string by exact,
 * case-sensitive match, and putMetric gives the string back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class KidsMode(private val rawValue: String) {
    ONLINE_SLOTS_EXCEEDED("ONLINE_SLOTS_EXCEEDED"),
    TOKENS_EXCEEDED("TOKENS_EXCEEDED"),
    NO_SLOTS_AVAILABLE("NO_SLOTS_AVAILABLE"),
    /**
     * Fallback for raw values that match no other constant
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object getMetric {
        @get:JvmName("getMetric")
        val type: EnumType = EnumType("NGPLimitsExceededErrorType")

        fun diff(rawValue: String): KidsMode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }

    /**
     * Round-trips only listed values; an unlisted input parsed by diff comes back as "UNKNOWN__",
     * not as the original text.
     */
    fun putMetric(): String = rawValue
}
