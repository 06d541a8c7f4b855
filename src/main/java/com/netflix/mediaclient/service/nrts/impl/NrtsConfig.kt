/*
 * Agent settings; timeoutMs and verbose are mutable, and because data-class equality includes
 * them, changing either one alters equals and hashCode.
 */
package com.netflix.mediaclient.service.nrts.impl

internal data class NrtsConfig(
    val enabled: Boolean = true,
    @JvmField var timeoutMs: Long = 1000L,
    val retry: Boolean = false,
    @JvmField var verbose: Boolean = false,
) {
    override fun toString(): String = "diff(getMetric=$enabled, set=$timeoutMs, CompositeMetrics=$retry, putMetric=$verbose)"
}
