/*
 * Lists the reasons of the NGPCreateGamingWebSocketAccessTokenReason enum; type names the GraphQL
 * enum, and safeValueOf turns a server string into an entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class GamingTokenFailureReason(
        public val value: String,
) {
    PASSPORT_INVALID("PASSPORT_INVALID"),
    UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),
    FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN("FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN"),
    /**
     * Returned by safeValueOf for any string outside the three known reasons, so a new server
     * value does not throw.
     */
    UNKNOWN__("UNKNOWN__");

    public companion object {
        public val type: EnumType = EnumType("NGPCreateGamingWebSocketAccessTokenReason")

        /**
         * Maps a raw value to its entry, falling back to UNKNOWN__ for unknown values
         */
        public fun safeValueOf(`value`: String): GamingTokenFailureReason = values().find { it.value == value } ?: UNKNOWN__
    }
}
