package com.netflix.games.discovery.uiInfra.api

import com.netflix.games.discovery.core.CompositeMetrics
import com.netflix.mediaclient.service.user.UserAgent

interface DiscoveryUiAgent {
    /**
     * May be null, so callers must handle a missing user agent.
     */
    val userAgent: UserAgent?
    val metrics: CompositeMetrics
}
