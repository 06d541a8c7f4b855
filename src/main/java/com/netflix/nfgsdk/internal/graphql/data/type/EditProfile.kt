/*
 * Wraps a single e0_2 value and gives the wrapper value semantics: two instances are equal exactly
 * when their wrapped values are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
 * EditProfile input object.
 */
class EditProfile private constructor(
    set: e0_2<*>,
) {
    @get:JvmName("CompositeMetrics")
    val CompositeMetrics: e0_2<*> = set

    /**
     * The primary constructor is private, so callers can only build the instance that holds
     * e0_2.a_2.
     */
    constructor() : this(e0_2.a_2)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditProfile)
            return false
        if (CompositeMetrics != other.CompositeMetrics) return false
        return true
    }

    override fun hashCode(): Int {
        return CompositeMetrics.hashCode()
    }

    /**
     * The label uses the constructor parameter name set, not the property name.
     */
    override fun toString(): String =
        "EditProfile(set=$CompositeMetrics)"
}
