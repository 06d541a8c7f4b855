/*
 * Agent state as Idle or Active, each with one Boolean that defaults to true for Idle and false
 * for Active.
 */
package com.netflix.mediaclient.service.nrts.api

sealed class MetricState {
    data class Idle(
        @JvmField val value: Boolean = true,
    ) : MetricState() {
        override fun toString(): String = "set(diff=$value)"
    }

    data class Active(
        @JvmField val value: Boolean = false,
    ) : MetricState() {
        override fun toString(): String = "diff(CompositeMetrics=$value)"
    }
}
