/*
 * Pairs two e0_2 values, each defaulting to e0_2.a_2.b; instances are equal only when both first
 * and second match position by position.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class BridgeMessage(
    val first: e0_2<*> = e0_2.a_2.b,
    val second: e0_2<*> = e0_2.a_2.b
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BridgeMessage) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        // The 31-multiplier combine makes order matter: hashes 1 and 2 give 31*1+2 = 33, swapped
        // give 63.
        result = 31 * result + second.hashCode()
        return result
    }

    override fun toString(): String = "BridgeMessage(getMetric=$first, putMetric=$second)"
}
