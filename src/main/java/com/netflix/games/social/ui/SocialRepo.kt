package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.data.SocialEntry
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.SocialChange
import com.netflix.games.social.ui.models.CompositeMetrics as SocialProfile
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.social.session.SocialSession
import kotlinx.coroutines.flow.Flow

/**
 * Unlike SocialDataSource, loadEntries returns a plain list and loadToken a bare token, so neither
 * reports failure through NetflixResult.
 */
public interface SocialRepo {
  public fun currentUser(): UserProfile?

  public fun currentStatus(): String?

  public suspend fun loadFriends(): NetflixResult<List<SocialProfile>>

  public suspend fun sendRequest(id: String): NetflixResult<SocialOperationResult>

  public suspend fun loadRequests(): NetflixResult<List<SocialProfile>>

  public suspend fun acceptRequest(id: String): NetflixResult<SocialOperationResult>

  public suspend fun removeRequest(id: String): NetflixResult<SocialOperationResult>

  /**
   * Synchronous counterpart of loadVisibility; both may give null, so callers must handle a
   * missing setting.
   */
  public fun visibility(): OnlineVisibilitySetting?

  public suspend fun updateVisibility(setting: OnlineVisibilitySetting): NetflixResult<SocialOperationResult>

  public suspend fun loadVisibility(): NetflixResult<OnlineVisibilitySetting?>

  public suspend fun updateStatus(text: String): NetflixResult<SocialOperationResult>

  public suspend fun blockUser(id: String): NetflixResult<SocialOperationResult>

  public suspend fun loadBlocked(): NetflixResult<List<SocialProfile>>

  public suspend fun applyChange(change: SocialChange): NetflixResult<SocialOperationResult>

  public suspend fun loadEntries(): List<SocialEntry>

  public suspend fun saveEntries(entries: List<SocialEntry>)

  public suspend fun loadToken(): SocialSession.Token

  public suspend fun loadGroups(): NetflixResult<List<SocialProfile>>

  public suspend fun joinGroup(id: String): NetflixResult<SocialOperationResult>

  /**
   * A successful result may still hold null; check the profile as well.
   */
  public suspend fun getProfile(id: String): NetflixResult<SocialProfile?>

  public suspend fun findProfile(id: String): NetflixResult<SocialProfile?>

  public fun observeFriends(): Flow<List<SocialProfile>>

  public fun observeRequests(): Flow<List<SocialProfile>>

  public fun observeBlocked(): Flow<List<SocialProfile>>

  public fun observeGroups(): Flow<List<SocialProfile>>

  public fun observeEntries(): Flow<List<SocialEntry>>

  public fun observeUnread(): Flow<Int>

  public fun observeCount(): Flow<Int>

  /**
   * Returns a plain Int from a suspend call, unlike observeUnread, which streams values over time.
   */
  public suspend fun unreadCount(): Int
}
