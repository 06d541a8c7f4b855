package com.netflix.games.sharing

import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.sharing.service.SharingApiImpl
import com.netflix.games.social.SharingPolicy
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The same metrics instance is given to both SharingApiImpl and the inner SharingServiceImpl. The
 * share logger and tag keep their defaults.
 */
object SharingServiceFactory {
    /**
     * Factory Method to create a instance of [SharingApi]
     *
     * @param agent User Agent, responsible for resolving user information
     * @param metrics metrics
     * @param sharingPolicy policy, checks whether the sharing is allowed
     */
    @JvmStatic
    fun create(agent: UserAgent, metrics: ApiMetrics, sharingPolicy: SharingPolicy): SharingApi =
        SharingApiImpl(
            SharingServiceImpl(
                agent = agent,
                metrics = metrics,
                sharingPolicy = sharingPolicy,
            ),
            metrics
        )
}
