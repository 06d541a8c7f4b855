/*
 * Wraps a single putMetric value in a holder whose equality, hash code and string form all depend
 * only on that one field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class CpuMetricsCollectorInitializer(
    public val putMetric: e0_2<*> = e0_2.a_2.b,
) {
    /**
     * Two instances are equal exactly when their putMetric values are equal, which keeps this
     * consistent with hashCode below.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpuMetricsCollectorInitializer) return false
        if (putMetric != other.putMetric) return false
        return true
    }

    public override fun hashCode(): Int {
        return putMetric.hashCode()
    }

    public override fun toString(): String = "CpuMetricsCollectorInitializer(" +
            "putMetric=$putMetric)"
}
