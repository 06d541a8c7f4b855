/*
 * Returns the tier it was built with and a null isEnabled, so ImageRequestFactory.billboard always
 * takes its non-true branch.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.netflix.mediaclient.util.SystemMetrics
import com.netflix.nfgsdk.internal.graphql.client.SystemMetricsSource as MetricsSource

class SystemMetricsSource(private val metrics: SystemMetrics) : MetricsSource {
    override fun getSystemMetrics(): SystemMetrics = metrics

    override fun isEnabled(): Boolean? = null
}
