package com.netflix.nfgsdk.internal.graphql.impl

import com.netflix.mediaclient.util.SystemMetrics
import com.netflix.nfgsdk.internal.graphql.api.MetricsSource

/**
 * Supplies no user-token setting, so billboard() never asks for text-free artwork through this
 * source.
 */
class SystemMetricsSource(override val metrics: SystemMetrics) : MetricsSource {
    override fun userTokensEnabled(): Boolean? = null
}
