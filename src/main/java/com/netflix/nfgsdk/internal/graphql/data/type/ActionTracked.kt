/*
 * Wraps a single e0_2 value in CompositeMetrics, which defaults to e0_2.a_2.b when omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class ActionTracked(
  @get:JvmName("CompositeMetrics")
  public val CompositeMetrics: e0_2<*> = e0_2.a_2.b,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionTracked) return false
        if (CompositeMetrics != other.CompositeMetrics) return false
        return true
    }

    /**
     * The hash comes only from CompositeMetrics, matching equals, so equal instances give equal
     * hashes and behave consistently as map or set keys.
     */
    public override fun hashCode(): Int  {
        return CompositeMetrics.hashCode()
    }

    public override fun toString(): String = "ActionTracked(CompositeMetrics=$CompositeMetrics)"
}
