package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Lookups match rawValue, not the constant name, so renaming a constant alone leaves parsing
 * unchanged.
 */
enum class PlayerGateLocationType(private val rawValue: String) {
    PRIVACY_POLICY("PRIVACY_POLICY"),

    SDK_HELP_PAGE("SDK_HELP_PAGE"),

    LEARN_MORE_PAGE("LEARN_MORE_PAGE"),

    IN_GAME_MENU("IN_GAME_MENU"),

    SIGN_UP("SIGN_UP"),

    SIGN_IN("SIGN_IN"),

    RESET_PASSWORD("RESET_PASSWORD"),

    APP_OPEN("APP_OPEN"),

    /**
     * Artificial value added to handle unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    /**
     * safeValueOf scans values() for an exact, case-sensitive match, so "sign_in" yields UNKNOWN__
     * rather than throwing.
     */
    companion object {
        val type: EnumType = EnumType("NGPPlayerGateLocation")

        /**
         * Returns the constant whose raw value matches, or UNKNOWN__ if none does
         */
        fun safeValueOf(rawValue: String): PlayerGateLocationType = PlayerGateLocationType.values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }

    /**
     * @return the original name of this enum field
     */
    fun rawValue(): String = rawValue
}
