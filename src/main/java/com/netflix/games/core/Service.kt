package com.netflix.games.core

import com.netflix.games.metrics.ApiMetrics

/**
 * A service of the SDK that writes its trace under its own name (NotificationsServiceImpl).
 */
interface Service {
    fun metrics(): ApiMetrics

    fun name(): String

    fun log(message: String) = metrics().debug(name(), message)
}
