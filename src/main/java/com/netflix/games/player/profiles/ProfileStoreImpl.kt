/*
 * Builds the current profile result from platform readiness and the user agent's selected profile.
 * It wraps the profile's legacy gamer fields in GamerCredentials, which share this store's logger,
 * collector and config. Readiness is checked first (-2), then whether a profile exists with no
 * gate or menu pending (-3). Any error result is logged once with a fresh request ID. Preferred
 * language writes pass straight to the user agent.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.nfgsdk.internal.collector.CollectorSource as CollectorService
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.ConfigProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityEventLogger as PlayerIdentityLogger
import java.util.UUID

class ProfileStoreImpl(
    private val platform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val collectorService: CollectorService,
    private val configProvider: ConfigProvider,
    logger: ClLogger,
    override val metrics: ApiMetrics,
    override val tag: String = "ProfileStoreImpl",
) : ApiMetricsReporter, ProfileStore {

    /**
     * Created once per store and shared by every GamerCredentials this store builds.
     */
    private val playerIdentityLogger: PlayerIdentityLogger = PlayerIdentityLogger(logger)

    override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        // The profile and the collector builder are read before the readiness check, so they are
        // fetched even when the result is -2.
        val profile =  userAgent.getCurrentProfile()
        val upid = collectorService.CompositeMetricsCollectorBuilder()
        val requestId = UUID.randomUUID().toString()

        val result: NetflixResult<CurrentProfile> = if (!platform.isReady()) {
            log(
                "getCurrentProfile() returned platform not initialized"
            )
            NetflixResult.withError(-2, "Platform not initialized")
        } else {
            // A selected profile still yields -3 when the user agent says the profile gate or menu
            // should be shown.
            if (profile != null && !userAgent.shouldShowProfileGateOrMenu()) {
                val ucid = profile.ucid
                // A new GamerCredentials is built on each call, holding the token and ID values
                // read from the profile at this moment.
                NetflixResult.withData(
                    LegacyGamerProfile(
                        ucid = ucid,
                        handle = profile.fullHandle,
                        gamePreferredLanguage = profile.gamePreferredLanguage,
                        credentials = GamerCredentials(
                            gamerProfileId = profile.gamerProfileId,
                            gamerAccessToken = profile.gamerAccessToken,
                            playerIdentityLogger = playerIdentityLogger,
                            collectorSource = collectorService,
                            configProvider = configProvider
                        )
                    )
                )
            } else {
                log("getCurrentProfile() No profile was selected")
                NetflixResult.withError(-3, "No profile was selected")
            }
        }

        // Only error results are logged here; a success logs nothing in this method.
        result.error?.let {
            playerIdentityLogger.logCurrentProfileGetError(requestId, upid, it)
        }

        return result
    }

    override fun setPreferredLanguage(language: String) {
        userAgent.setPreferredLanguage(language)
    }
}
