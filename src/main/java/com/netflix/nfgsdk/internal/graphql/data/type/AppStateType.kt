/*
 * Wraps one e0_2 value, defaulting to e0_2.a_2.b; two instances are equal, and hash alike, exactly
 * when their values are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class AppStateType(
    val value: e0_2<*> = e0_2.a_2.b,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppStateType) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "AppStateType(diff=$value)"
}
