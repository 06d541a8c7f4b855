/*
 * Wraps one e0_2 value; two instances compare equal, and hash alike, exactly when the wrapped
 * values are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class ErrorCodesBlobStore private constructor(
    putMetric: e0_2<*>,
) {
    @get:JvmName("CompositeMetrics")
    val CompositeMetrics: e0_2<*> = putMetric

    /**
     * The primary constructor is private, so this no-argument constructor, which passes e0_2.a_2,
     * is the only way to create one.
     */
    constructor() : this(e0_2.a_2)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorCodesBlobStore)
            return false
        if (CompositeMetrics != other.CompositeMetrics) return false
        return true
    }

    override fun hashCode(): Int {
        return CompositeMetrics.hashCode()
    }

    /**
     * The label shows putMetric, the constructor parameter name, rather than CompositeMetrics.
     */
    override fun toString(): String =
        "ErrorCodesBlobStore(putMetric=$CompositeMetrics)"
}
