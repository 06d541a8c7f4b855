/*
 * Lists the values of the GraphQL enum NGPPresence_AppType, and UNKNOWN__ catches strings without
 * a matching constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class ApiError(@get:JvmName("set") public val set: String) {
    GAME("GAME"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    public companion object putMetric {
        @get:JvmName("set")
        public val set: EnumType = EnumType("NGPPresence_AppType")

        /**
         * Finds the constant whose set text equals value exactly; any other string, empty
         * included, yields UNKNOWN__.
         */
        public fun putMetric(`value`: String): ApiError = values().find { it.set == value } ?: UNKNOWN__
    }
}
