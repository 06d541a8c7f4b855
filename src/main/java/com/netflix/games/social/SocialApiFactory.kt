/*
 * Builds a SocialApi by wrapping a SocialServiceImpl client, made from the context, user agent,
 * SocialManager config, network state and metrics, inside SocialApiImpl.
 */
package com.netflix.games.social

import android.content.Context
import com.netflix.games.logging.Metrics as SocialMetrics
import com.netflix.games.network.NetworkState
import com.netflix.games.social.SocialManager as SocialConfig
import com.netflix.games.social.SocialServiceImpl as SocialClient
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Public Api for creating a social api implementation
 */
object SocialApiFactory {
    /**
     * Creates a new implementation of [SocialApi]
     */
    @JvmStatic
    fun create(
        context: Context,
        userAgent: UserAgent,
        config: SocialConfig,
        gamesMetrics: NetworkState,
        socialMetrics: SocialMetrics
    ): SocialApi {
        // The same Metrics instance is given to both the inner client and the wrapper, so both
        // report into one sink.
        return SocialApiImpl(
            SocialClient(
                context,
                userAgent,
                config,
                gamesMetrics,
                socialMetrics
            ),
            socialMetrics
        )
    }
}
