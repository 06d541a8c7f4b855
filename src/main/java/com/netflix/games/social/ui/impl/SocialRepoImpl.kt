/*
 * Adapts the social data source, the config agent and the user agent into the SocialRepo interface
 * used by the social UI. Most members pass calls straight to the data source. A few reshape
 * results on the way out, such as mapping request and friend lists to counts or converting the
 * online-visibility value in both directions. The only state held here is the unread message
 * count, which is cached once a config value has been read. Social item reads are gated on the
 * data source's isSocialItemsEnabled flag on every call.
 */
package com.netflix.games.social.ui.impl

import com.netflix.games.NetflixResult
import com.netflix.games.social.data.SocialEntry as SocialItem
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialDataSource as DefaultSocialModel
import com.netflix.games.social.ui.SocialDataSource as SocialModel
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.Presence as PresenceStatus
import com.netflix.games.social.ui.models.SocialChange as SocialAction
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.config.ConfigAgent as SnsOnlineInfoAccess
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.currentProfile
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.autologin.request.MetricFetcher as AutoLoginTokenRequest
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenScope
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope as OnlineVisibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/**
 * Implementation of [SocialRepo] that delegates to the social data layer.
 */
internal class SocialRepoImpl(
    private val socialModel: SocialModel,
    private val snsOnlineInfoAccess: SnsOnlineInfoAccess,
    private val userAgent: UserAgent
) : SocialRepo {

    // Kept after the first successful fetch.
    private var cachedUnreadMessageCount: Int? = null

    override suspend fun fetchOutgoingRequests(): NetflixResult<List<SocialPlayer>> =
        socialModel.fetchOutgoingRequests()

    override suspend fun fetchIncomingRequests(): NetflixResult<List<SocialPlayer>> =
        socialModel.fetchIncomingRequests()

    override suspend fun sendFriendRequest(key: String): NetflixResult<SocialOperationResult> =
        socialModel.sendFriendRequest(key)

    override fun getCurrentPlayerId(): String? =
        socialModel.getCurrentPlayerId()

    override fun observeIncomingRequests(): Flow<List<SocialPlayer>> =
        socialModel.observeIncomingRequests()

    override suspend fun removeFriend(key: String): NetflixResult<SocialOperationResult> =
        socialModel.removeFriend(key)

    /**
     * Emits the number of incoming requests each time the observed list changes. For example, a
     * list of three requests emits 3.
     */
    override fun observeIncomingRequestCount(): Flow<Int> =
        socialModel.observeIncomingRequests().map { metrics ->
            metrics.size
        }

    override suspend fun fetchBlockedPlayers(): NetflixResult<List<SocialPlayer>> =
        socialModel.fetchBlockedPlayers()

    override fun observeOutgoingRequests(): Flow<List<SocialPlayer>> =
        socialModel.observeOutgoingRequests()

    override suspend fun saveSocialItems(list: List<SocialItem>) {
        socialModel.saveSocialItems(list)
    }

    override suspend fun fetchFriends(): NetflixResult<List<SocialPlayer>> =
        socialModel.fetchFriends()

    override suspend fun getProfile(key: String): NetflixResult<SocialPlayer?> =
        socialModel.getProfile(key)

    /**
     * Converts the data layer's visibility value into OnlineVisibilitySetting and rewraps the
     * result.
     */
    override suspend fun fetchOnlineVisibility(): NetflixResult<OnlineVisibilitySetting?> {
        val result = socialModel.fetchOnlineVisibility()
        // Falls through three cases in order: converted data, then the source's error, then error
        // code -1. For example, if the data is present but fromClosed gives null and there is no
        // error, the result is withError(-1).
        return result.data?.let { OnlineVisibilitySetting.fromClosed(it) }
            ?.let { NetflixResult.withData(it) }
            ?: result.error?.let { NetflixResult.withError(it) }
            ?: NetflixResult.withError(-1)
    }

    override suspend fun blockPlayer(key: String): NetflixResult<SocialOperationResult> =
        socialModel.blockPlayer(key)

    override suspend fun unblockPlayer(key: String): NetflixResult<SocialOperationResult> =
        socialModel.unblockPlayer(key)

    /**
     * Null when the config agent has no game info.
     */
    override fun getCurrentGameId(): Int? =
        snsOnlineInfoAccess.getGameInfo()?.gameId

    override fun getCurrentProfile(): UserProfile? =
        userAgent.currentProfile

    override suspend fun acceptFriendRequest(key: String): NetflixResult<SocialOperationResult> =
        socialModel.acceptFriendRequest(key)

    override suspend fun declineFriendRequest(key: String): NetflixResult<SocialOperationResult> =
        socialModel.declineFriendRequest(key)

    // The social agent has no call of its own for a sent request: it removes the friendship.
    override suspend fun cancelFriendRequest(key: String): NetflixResult<SocialOperationResult> =
        socialModel.removeFriend(key)

    override suspend fun lookupProfile(key: String): NetflixResult<SocialPlayer?> =
        socialModel.lookupProfile(key)

    // Social items are only provided by DefaultSocialModel.
    override fun observeSocialItems(): Flow<List<SocialItem>> =
        if ((socialModel as DefaultSocialModel).isSocialItemsEnabled()) {
            // Both type names refer to the same SocialDataSource type as the field, so the cast
            // always succeeds and the enabled flag alone chooses between the live flow and an
            // empty one.
            socialModel.observeSocialItems()
        } else {
            emptyFlow()
        }

    override suspend fun getSocialItems(): List<SocialItem> =
        if ((socialModel as DefaultSocialModel).isSocialItemsEnabled()) {
            // While the flag is off, callers get an empty list rather than an error.
            socialModel.loadSocialItems()
        } else {
            emptyList()
        }

    override suspend fun getUnreadMessageCount(): Int? {
        // A cached value returns at once without touching config.
        cachedUnreadMessageCount?.let { cached -> return cached }
        val setting = snsOnlineInfoAccess.getSocialConfig()
        // Only a non-null count is cached. When the config or its count is null, nothing is stored
        // and null is returned, so the next call reads config again.
        setting?.count?.let { current ->
            cachedUnreadMessageCount = current
            return current
        }
        return null
    }

    /**
     * Each emitted friend list is reduced to how many entries have presence Available. For
     * example, three friends with two Available emit 2.
     */
    override fun observeOnlineFriendCount(): Flow<Int> =
        socialModel.observeFriends().map { settings ->
            settings.count { it.presence == PresenceStatus.Available }
        }

    override suspend fun createWebViewAutoLoginToken(): AutoLoginTokenRequest.MetricResult {
        // Requests a token scoped to a webview inside a mobile game, using the current user agent.
        val config = AutoLoginTokenRequest(userAgent, AutoLoginTokenScope.WEBVIEW_MOBILE_GAME)
        val response = config.fetchMetric()
        // The log line records only that a response arrived, not its contents. The response is
        // returned as is.
        Log.log("SocialRepoImpl", "createWebViewAutoLoginToken  Response received")
        return response
    }

    /**
     * Reads synchronously from the data source's snapshot and does not go through the network
     * fetch path.
     */
    override fun getOnlineVisibility(): OnlineVisibilitySetting? =
        OnlineVisibilitySetting.fromClosed(socialModel.getSnapshot())

    override suspend fun setOnlineVisibility(value: OnlineVisibilitySetting): NetflixResult<SocialOperationResult> {
        // The when covers both settings without an else branch, so adding a setting will not
        // compile until it is mapped here.
        val visibility = when (value) {
            OnlineVisibilitySetting.ONLY_YOU -> OnlineVisibility.YOU
            OnlineVisibilitySetting.ONLY_FRIENDS -> OnlineVisibility.FRIENDS
        }
        return socialModel.setOnlineVisibility(visibility)
    }

    override suspend fun performAction(action: SocialAction): NetflixResult<SocialOperationResult> =
        socialModel.performAction(action)

    override fun observeBlockedPlayers(): Flow<List<SocialPlayer>> =
        socialModel.observeBlockedPlayers()

    override fun observeFriends(): Flow<List<SocialPlayer>> =
        socialModel.observeFriends()

    override fun pushFeatureFlagsToSocialModule() {
        // Copies the current feature flags from the config agent into the social data source. The
        // data source only sees them after this call.
        socialModel.setSocialFeatureFlags(snsOnlineInfoAccess.getFeatureFlags())
    }

    override suspend fun refreshSocialFeatures() {
        // The fixed string is passed to the data source as the refresh reason.
        socialModel.refreshSocial("refreshSocialFeatures")
    }

    companion object
}
