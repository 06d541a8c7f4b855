/*
 * Wraps one e0_2<String> value for GraphQL type data, defaulting to e0_2.a_2; equality and hashing
 * depend only on that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class TransferType(
    val reason: e0_2<String> = e0_2.a_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferType) return false
        return reason == other.reason
    }

    override fun hashCode(): Int = reason.hashCode()

    override fun toString(): String = "TransferType(diff=$reason)"
}
