/*
 * Boxes one e0_2 value, defaulting to e0_2.a_2.b, with equality, hashing and toString all derived
 * solely from that single value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class BlockStatusAsync(
    val value: e0_2<*> = e0_2.a_2.b,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockStatusAsync) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "BlockStatusAsync(getMetric=$value)"
}
