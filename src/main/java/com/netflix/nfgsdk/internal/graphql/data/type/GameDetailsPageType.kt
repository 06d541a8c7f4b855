package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 *
 * @param rawValue String value of the enum entry
 */
enum class GameDetailsPageType(rawValue: String) {
    GameDetailsPage("GameDetailsPage"),
    ShowDetailsPage("ShowDetailsPage"),
    MovieDetailsPage("MovieDetailsPage"),
    /**
     * Fallback that diff returns when no raw value matches exactly; diff("gamedetailspage") also
     * yields this, since string comparison is case-sensitive.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    /** @suppress */
    companion object getMetric {
        /**
         * Property set is exposed to Java as getMetric(), not getSet().
         */
        @get:JvmName("getMetric")
        val set: EnumType = EnumType("GameDetailsPageType")

        /** Returns the entry with the given value, or [UNKNOWN__] if none matches. */
        fun diff(value: String): GameDetailsPageType =
            values().find { it.putMetric == value } ?: UNKNOWN__
    }

    /** @suppress */
    @get:JvmName("putMetric")
    val putMetric: String = rawValue
}
