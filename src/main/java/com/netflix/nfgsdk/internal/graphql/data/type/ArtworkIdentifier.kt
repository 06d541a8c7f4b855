/*
 * Maps GraphQL raw strings to ArtworkIdentifier constants and keeps the enum's schema name in an
 * EnumType descriptor; unmatched strings become UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class ArtworkIdentifier(
    val rawValue: String
) {
    STEERING_LOADING_BACKGROUND("STEERING_LOADING_BACKGROUND"),
    PERKS("PERKS"),
    SPECIAL_BILLBOARD_SPEEDY_INTRO("SPECIAL_BILLBOARD_SPEEDY_INTRO"),
    SPECIAL_BILLBOARD_EXTRA_SPECIAL("SPECIAL_BILLBOARD_EXTRA_SPECIAL"),
    SPECIAL_BILLBOARD_NO_INTRO("SPECIAL_BILLBOARD_NO_INTRO"),
    /**
     * Fallback for raw values that match no other constant
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type: EnumType = EnumType(name = "ArtworkIdentifier")

        /**
         * Scans every constant for an exact, case-sensitive match, so "PERKS" yields PERKS while
         * "perks" yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): ArtworkIdentifier = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
