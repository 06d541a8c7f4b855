package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.data.SocialEntry
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.SocialChange
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.autologin.request.MetricFetcher as AutoLoginTokenRequest
import kotlinx.coroutines.flow.Flow

/**
 * Unlike SocialDataSource, getSocialItems returns a plain list and createWebViewAutoLoginToken the token's result, so neither
 * reports failure through NetflixResult.
 */
public interface SocialRepo {
  public fun getCurrentProfile(): UserProfile?

  public fun getCurrentPlayerId(): String?

  public suspend fun fetchFriends(): NetflixResult<List<SocialPlayer>>

  public suspend fun sendFriendRequest(id: String): NetflixResult<SocialOperationResult>

  public suspend fun fetchIncomingRequests(): NetflixResult<List<SocialPlayer>>

  public suspend fun acceptFriendRequest(id: String): NetflixResult<SocialOperationResult>

  public suspend fun declineFriendRequest(id: String): NetflixResult<SocialOperationResult>

  /**
   * Synchronous counterpart of fetchOnlineVisibility; both may give null, so callers must handle a
   * missing setting.
   */
  public fun getOnlineVisibility(): OnlineVisibilitySetting?

  public suspend fun setOnlineVisibility(setting: OnlineVisibilitySetting): NetflixResult<SocialOperationResult>

  public suspend fun fetchOnlineVisibility(): NetflixResult<OnlineVisibilitySetting?>

  public suspend fun removeFriend(text: String): NetflixResult<SocialOperationResult>

  public suspend fun blockPlayer(id: String): NetflixResult<SocialOperationResult>

  public suspend fun unblockPlayer(id: String): NetflixResult<SocialOperationResult>

  /** The id of the game the SDK runs in (the friends list puts friends playing it first), null when the config names none. */
  public fun getCurrentGameId(): Int?

  public suspend fun fetchBlockedPlayers(): NetflixResult<List<SocialPlayer>>

  public suspend fun performAction(change: SocialChange): NetflixResult<SocialOperationResult>

  public suspend fun getSocialItems(): List<SocialEntry>

  public suspend fun saveSocialItems(entries: List<SocialEntry>)

  public suspend fun createWebViewAutoLoginToken(): AutoLoginTokenRequest.MetricResult

  public suspend fun fetchOutgoingRequests(): NetflixResult<List<SocialPlayer>>

  public suspend fun cancelFriendRequest(id: String): NetflixResult<SocialOperationResult>

  /**
   * A successful result may still hold null; check the profile as well.
   */
  public suspend fun getProfile(id: String): NetflixResult<SocialPlayer?>

  public suspend fun lookupProfile(id: String): NetflixResult<SocialPlayer?>

  public fun observeFriends(): Flow<List<SocialPlayer>>

  public fun observeIncomingRequests(): Flow<List<SocialPlayer>>

  public fun observeBlockedPlayers(): Flow<List<SocialPlayer>>

  public fun observeOutgoingRequests(): Flow<List<SocialPlayer>>

  public fun observeSocialItems(): Flow<List<SocialEntry>>

  public fun observeIncomingRequestCount(): Flow<Int>

  public fun observeOnlineFriendCount(): Flow<Int>

  /**
   * Returns a plain count (null while none is known) from a suspend call, unlike observeIncomingRequestCount, which streams values over time.
   */
  public suspend fun getUnreadMessageCount(): Int?

  /** Hands the config's social feature flags to the social module. */
  public fun pushFeatureFlagsToSocialModule()

  /** Refreshes the social data behind the feature flags. */
  public suspend fun refreshSocialFeatures()
}
