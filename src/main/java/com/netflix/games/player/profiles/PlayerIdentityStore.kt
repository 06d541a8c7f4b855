/*
 * Serves the profiles API's identity calls by building one player-identity request per call on the
 * user agent. It also pushes profile changes to the registered handlers. A user status listener,
 * added when the store is constructed, feeds the dispatcher, so profile changes that happen before
 * construction are never dispatched.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.collector.CollectorSource
import com.netflix.nfgsdk.internal.playeridentity.network.PublicUsersRequest
import com.netflix.nfgsdk.internal.playeridentity.network.ResetPreferredLanguageRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetPreferredLanguageRequest

/**
 * The player identity service behind the profiles API (ProfilesApiFactory builds it): other
 * players' public profiles, the player's preferred language through the player-identity requests,
 * and the profile events, dispatched on each change of the user agent's profile.
 */
internal class PlayerIdentityStore(
    private val platform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val collectorService: CollectorSource,
    private val logger: ClLogger,
    override val metrics: ApiMetrics,
    override val tag: String = "PlayerIdentityStore",
) : ApiMetricsReporter, ProfileService {
    /**
     * Holds the profile event handlers. Registration and removal go here, and the profile listener
     * below dispatches through it.
     */
    private val dispatcher = ProfileEventDispatcher()

    init {
        userAgent.addListener(object : UserStatusListener {
            override fun onProfileChange(profileChanged: Boolean) {
                // Nothing is dispatched unless there is a current profile and a player id, and the
                // agent reports that the profile actually changed. For example,
                // onProfileChange(false) with a profile present sends nothing.
                val profile = userAgent.getCurrentProfile() ?: return
                val playerId = userAgent.getCurrentPlayerId() ?: return
                if (profileChanged) dispatcher.dispatch(Profile(playerId, profile.getFullHandle()))
            }
        })
    }

    override suspend fun fetchProfiles(playerIds: Set<PlayerId>): NetflixResult<Map<String, ProfileResult>> {
        // Because playerIds is a set, the request never receives a duplicate id. The result map is
        // keyed by the raw string ids.
        log("fetchProfiles(playerIds=$playerIds)")
        return PublicUsersRequest(userAgent, playerIds.map { it.value }).fetchProfiles()
    }

    override suspend fun getPreferredLanguage(): NetflixResult<String> =
        ResetPreferredLanguageRequest(userAgent).resetLanguage()

    override suspend fun setPreferredLanguage(language: String): NetflixResult<String> =
        SetPreferredLanguageRequest(userAgent, language).savePreferredLanguage()

    /**
     * Each handler is kept by the same dispatcher that the user agent's profile listener feeds.
     */
    override fun addEventHandler(handler: ProfileEventHandler) = dispatcher.register(handler)

    override fun removeEventHandler(handler: ProfileEventHandler) = dispatcher.unregister(handler)
}
