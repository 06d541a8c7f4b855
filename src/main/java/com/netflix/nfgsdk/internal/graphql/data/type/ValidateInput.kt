/*
 * Wraps one e0_2<String> value defaulting to e0_2.a_2; equality, hashing and the printed form all
 * come from that single value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class ValidateInput(
    val value: e0_2<String> = e0_2.a_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidateInput) return false
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "ValidateInput(set=$value)"
}
