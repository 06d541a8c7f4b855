/*
 * Wraps one e0_2 value so that equality, hashing and printing all depend only on that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class EngagementType private constructor(
    set: e0_2<*>,
) {
    @get:JvmName("set")
    val set: e0_2<*> = set

    /**
     * This is the only public way to build one, and it always supplies e0_2.a_2.
     */
    constructor() : this(e0_2.a_2)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EngagementType)
            return false
        if (set != other.set) return false
        return true
    }

    override fun hashCode(): Int {
        return set.hashCode()
    }

    /**
     * The printed label is CompositeMetrics, although the property is named set.
     */
    override fun toString(): String =
        "EngagementType(CompositeMetrics=$set)"
}
