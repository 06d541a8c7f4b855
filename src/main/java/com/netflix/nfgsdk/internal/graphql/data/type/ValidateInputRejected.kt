/*
 * Wraps one e0_2<Any?> field called name, defaulting to e0_2.a_2, so it can carry any payload;
 * equality and hashing use only that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class ValidateInputRejected(
    val name: e0_2<Any?> = e0_2.a_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidateInputRejected) return false
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "ValidateInputRejected(set=$name)"
}
