/*
 * Models the GraphQL enum SignupErrorReason: putMetric parses a raw server string, set returns it,
 * and CompositeMetrics holds the Apollo EnumType descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class SignupErrorReason	(private val rawValue: String) {
    ACCOUNT_ALREADY_EXISTS("ACCOUNT_ALREADY_EXISTS"),
    UNKNOWN_ERROR("UNKNOWN_ERROR"),
    /**
     * Fallback for raw values that match no other constant
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object putMetric {
        @get:JvmName("CompositeMetrics")
        val CompositeMetrics:	EnumType	=
        	EnumType("SignupErrorReason")

        /**
         * Matches exactly and case-sensitively, so an input such as "unknown_error" yields
         * UNKNOWN__ rather than throwing.
         */
        fun putMetric(rawValue: String): SignupErrorReason	= values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }

    fun set(): String = rawValue
}
