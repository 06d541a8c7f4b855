/*
 * Wraps one e0_2 value, which defaults to e0_2.a_2.b. Equality and hash use only that value, so
 * two holders with equal values compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class TypeHolder(
    val value: e0_2<*> = e0_2.a_2.b,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeHolder) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "toString(diff=$value)"
}
