/*
 * Supplies the concrete player access checker: create passes each of its eight arguments,
 * unchanged and in order, to the default implementation, which also receives the game metrics that
 * the abstract base does not take.
 */
package com.netflix.nfgsdk.internal

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserSnapshot

internal class PlayerAccessCheckFactory : AccessCheckerFactory {
    override fun create(
        context: GameAppContext,
        platform: NetflixPlatform,
        userAgent: UserAgent,
        logger: ClLogger,
        snapshot: UserSnapshot,
        metricsInfo: com.netflix.nfgsdk.internal.metrics.MetricsInfoBuilder,
        eventName: String,
        metrics: com.netflix.games.metrics.GameMetrics
    ): PlayerAccessChecker = com.netflix.games.player.access.DefaultPlayerAccessChecker(
        context,
        platform,
        userAgent,
        logger,
        snapshot,
        metricsInfo,
        eventName,
        metrics
    )
}
