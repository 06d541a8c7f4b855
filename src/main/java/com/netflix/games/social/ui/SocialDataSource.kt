package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.data.SocialEntry
import com.netflix.games.social.ui.models.SocialChange
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope
import kotlinx.coroutines.flow.Flow

/**
 * Suspend calls wrap outcomes in NetflixResult; saveSocialItems returns nothing, so callers have no
 * result to check.
 */
public interface SocialDataSource {
  public suspend fun fetchFriends(): NetflixResult<List<SocialPlayer>>

  public suspend fun sendFriendRequest(id: String): NetflixResult<SocialOperationResult>

  public suspend fun acceptFriendRequest(id: String): NetflixResult<SocialOperationResult>

  public suspend fun removeFriend(id: String): NetflixResult<SocialOperationResult>

  public suspend fun fetchIncomingRequests(): NetflixResult<List<SocialPlayer>>

  public suspend fun fetchOutgoingRequests(): NetflixResult<List<SocialPlayer>>

  public fun getCurrentPlayerId(): String?

  public suspend fun fetchOnlineVisibility(): NetflixResult<PrivacySettingScope>

  /**
   * Synchronous and nullable, unlike fetchOnlineVisibility; callers must handle null without suspending.
   */
  public fun getSnapshot(): PrivacySettingScope?

  public suspend fun setOnlineVisibility(closed: PrivacySettingScope): NetflixResult<SocialOperationResult>

  public suspend fun blockPlayer(id: String): NetflixResult<SocialOperationResult>

  public suspend fun unblockPlayer(id: String): NetflixResult<SocialOperationResult>

  public suspend fun declineFriendRequest(id: String): NetflixResult<SocialOperationResult>

  public suspend fun fetchBlockedPlayers(): NetflixResult<List<SocialPlayer>>

  public suspend fun performAction(change: SocialChange): NetflixResult<SocialOperationResult>

  public suspend fun saveSocialItems(entries: List<SocialEntry>)

  /**
   * A successful result can still hold null, so check the profile as well as the result.
   */
  public suspend fun getProfile(id: String): NetflixResult<SocialPlayer?>

  public suspend fun lookupProfile(id: String): NetflixResult<SocialPlayer?>

  /**
   * Returns a Flow, so callers collect it for updates instead of calling once.
   */
  public fun observeFriends(): Flow<List<SocialPlayer>>

  public fun observeIncomingRequests(): Flow<List<SocialPlayer>>

  public fun observeOutgoingRequests(): Flow<List<SocialPlayer>>

  public fun observeBlockedPlayers(): Flow<List<SocialPlayer>>

  /** Whether social items are kept and streamed (SocialRepoImpl reads them only then). */
  public fun isSocialItemsEnabled(): Boolean

  public fun observeSocialItems(): Flow<List<SocialEntry>>

  public suspend fun loadSocialItems(): List<SocialEntry>

  /** Hands the social feature flags (as the config agent has them) to the social module. */
  public fun setSocialFeatureFlags(flags: SocialFeatureFlags)

  /** Refreshes the social data; a refresh asked for while one runs is dropped. */
  public suspend fun refreshSocial(reason: String)

  public companion object
}
