/*
 * Answers requests for a legacy gamer access token and profile ID from values fixed at
 * construction, each gated by its own config flag that is read on every call. The token path logs
 * a start event and an end event that share one random request ID, and the end event also carries
 * the elapsed clock time and the result. The profile ID path logs an access event on success and
 * an error event on each failure. Both return a NetflixResult rather than throwing: -9 when the
 * flag is off, -1 when the stored value is null.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.games.internal.Clock
import com.netflix.games.internal.Clock.Companion as DefaultClock
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.config.ConfigProvider
import com.netflix.nfgsdk.internal.collector.CollectorSource
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityEventLogger as PlayerIdentityLogger
import java.util.UUID

/**
 * Credentials value object for a user's legacy gamer tokens. Contains the gamer profile ID
 * and access token.
 */
internal class GamerCredentials(
    private val gamerProfileId: String?,
    private val gamerAccessToken: String?,
    private val playerIdentityLogger: PlayerIdentityLogger,
    private val collectorSource: CollectorSource,
    private val configProvider: ConfigProvider,
    private val clock: Clock = DefaultClock
) : LegacyGamerCredentials {

    override fun getLegacyGamerAccessToken(): NetflixResult<String> {
        val requestId = UUID.randomUUID().toString()
        val startTime = clock.now()
        // The start event is logged before the config check, so even a disabled call produces a
        // matching start and end pair.
        playerIdentityLogger.logLegacyNetflixAccessTokenGet(requestId, collectorSource.CompositeMetricsCollectorBuilder())
        var result: NetflixResult<String> =
            if (!configProvider.isLegacyGamerAccessTokenEnabled()) {
                // Config is checked before the token, so a disabled flag yields -9 even when a
                // token is present.
                NetflixResult.withError(-9, "Legacy gamer access token is not configured for this game")
            } else {
                // Only null falls through to -1; an empty string is still returned as data.
                gamerAccessToken?.let {
                    NetflixResult.withData(it)
                } ?: NetflixResult.withError(-1, "Gamer access token is not available")
            }
        // Elapsed time is the difference of two reads of the injected clock, which defaults to the
        // Clock companion.
        playerIdentityLogger.logLegacyNetflixAccessTokenGetEnd(
            requestId,
            collectorSource.CompositeMetricsCollectorBuilder(),
            clock.now() - startTime,
            result
        )
        return result
    }

    override fun getLegacyGamerProfileId(): NetflixResult<String> {
        // The flag is checked first, so when it is disabled the access event is never logged,
        // whatever the stored ID.
        if (!configProvider.isLegacyGamerProfileIdEnabled()) {
            playerIdentityLogger.logError(
                StatusCode.LEGACY_GAMER_PROFILE_ID_NOT_SUPPORTED.getValue().toString(),
                StatusCode.LEGACY_GAMER_PROFILE_ID_NOT_SUPPORTED.toString(),
                collectorSource.CompositeMetricsCollectorBuilder()
            )
            return NetflixResult.withError(
                -9,
                "Legacy gamer profile ID is not configured for this game"
            )
        }

        // Example: with the flag on and a null ID, the creation-failure status is logged and error
        // -1 is returned.
        return gamerProfileId?.let {
            playerIdentityLogger.logGamerProfileIdAccess(collectorSource.CompositeMetricsCollectorBuilder())
            NetflixResult.withData(it)
        } ?: run {
            playerIdentityLogger.logError(
                StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE.getValue().toString(),
                StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE.toString(),
                collectorSource.CompositeMetricsCollectorBuilder()
            )
            NetflixResult.withError(
                -1,
                "Gamer profile ID is not available"
            )
        }

    }
}
