/*
 * Wraps one e0_2<String> reason defaulting to e0_2.a_2; two instances are equal exactly when their
 * reasons are equal, so hashCode reuses the reason's hash.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class UnrecoverableError(
    val reason: e0_2<String> = e0_2.a_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnrecoverableError) return false
        return reason == other.reason
    }

    override fun hashCode(): Int = reason.hashCode()

    override fun toString(): String = "UnrecoverableError(CompositeMetrics=$reason)"
}
