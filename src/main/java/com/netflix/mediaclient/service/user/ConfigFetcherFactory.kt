/*
 * Chooses the config fetcher for a user agent: PrimaryConfigFetcher when
 * ConfigSourceUtils.isPrimary accepts its configSource, otherwise FallbackConfigFetcher, both
 * built from the same three dependencies.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.logging.Logger
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.util.ConfigSourceUtils

internal object ConfigFetcherFactory {
    @JvmStatic
    fun create(
        userAgent: UserAgentImpl,
        mslAgent: MslAgent,
        logger: Logger,
    ): ConfigFetcher =
        if (ConfigSourceUtils.isPrimary(userAgent.configSource)) {
            PrimaryConfigFetcher(userAgent, mslAgent, logger)
        } else {
            FallbackConfigFetcher(userAgent, mslAgent, logger)
        }
}
