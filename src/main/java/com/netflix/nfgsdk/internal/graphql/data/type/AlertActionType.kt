/*
 * Holds two e0_2 values, each defaulting to e0_2.a_2.b, and compares them field by field in equals
 * and hashCode.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class AlertActionType(
  private val first: e0_2<*> = e0_2.a_2.b,
  private val second: e0_2<*> = e0_2.a_2.b,
) {
    /**
     * CompositeMetrics returns the second constructor value, while putMetric below returns the
     * first.
     */
    @get:JvmName("CompositeMetrics")
    public val CompositeMetrics: e0_2<*>
        get() = this.second

    @get:JvmName("putMetric")
    public val putMetric: e0_2<*>
        get() = this.first

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertActionType) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    public override fun hashCode(): Int {
        // Each field is folded in with the factor 31, first then second, so equal pairs always
        // hash alike.
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }

    public override fun toString(): String =
        "AlertActionType(getMetric=$first, putMetric=$second)"
}
