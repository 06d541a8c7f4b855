/*
 * Wraps one e0_2 value with value semantics: equals and hashCode both look only at putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class ErrorCodes private constructor(
    set: e0_2<*>,
) {
    @get:JvmName("putMetric")
    val putMetric: e0_2<*> = set

    /**
     * Because the primary constructor is private, every instance built from outside holds
     * e0_2.a_2.
     */
    constructor() : this(e0_2.a_2)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorCodes)
            return false
        if (putMetric != other.putMetric) return false
        return true
    }

    /**
     * This matches equals, so equal instances always share a hash code.
     */
    override fun hashCode(): Int {
        return putMetric.hashCode()
    }

    /**
     * The label reads CompositeMetrics, while the property is putMetric.
     */
    override fun toString(): String =
        "ErrorCodes(CompositeMetrics=$putMetric)"
}
