package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.data.SocialEntry
import com.netflix.games.social.ui.models.SocialChange
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.nfgsdk.internal.graphql.data.type.Closed
import kotlinx.coroutines.flow.Flow

/**
 * Suspend calls wrap outcomes in NetflixResult; saveEntries returns nothing, so callers have no
 * result to check.
 */
public interface SocialDataSource {
  public suspend fun fetchFriends(): NetflixResult<List<SocialProfile>>

  public suspend fun requestFriend(id: String): NetflixResult<SocialOperationResult>

  public suspend fun addFriend(id: String): NetflixResult<SocialOperationResult>

  public suspend fun removeFriend(id: String): NetflixResult<SocialOperationResult>

  public suspend fun fetchRequests(): NetflixResult<List<SocialProfile>>

  public suspend fun fetchAll(): NetflixResult<List<SocialProfile>>

  public fun currentId(): String?

  public suspend fun fetchClosed(): NetflixResult<Closed>

  /**
   * Synchronous and nullable, unlike fetchClosed; callers must handle null without suspending.
   */
  public fun closedState(): Closed?

  public suspend fun markClosed(closed: Closed): NetflixResult<SocialOperationResult>

  public suspend fun blockUser(id: String): NetflixResult<SocialOperationResult>

  public suspend fun unblockUser(id: String): NetflixResult<SocialOperationResult>

  public suspend fun removeUser(id: String): NetflixResult<SocialOperationResult>

  public suspend fun loadEntries(): NetflixResult<List<SocialProfile>>

  public suspend fun submitChange(change: SocialChange): NetflixResult<SocialOperationResult>

  public suspend fun saveEntries(entries: List<SocialEntry>)

  /**
   * A successful result can still hold null, so check the profile as well as the result.
   */
  public suspend fun getProfile(id: String): NetflixResult<SocialProfile?>

  public suspend fun findProfile(id: String): NetflixResult<SocialProfile?>

  /**
   * Returns a Flow, so callers collect it for updates instead of calling once.
   */
  public fun observeFriends(): Flow<List<SocialProfile>>

  public fun observeRequests(): Flow<List<SocialProfile>>

  public fun observeAll(): Flow<List<SocialProfile>>

  public fun observeBlocked(): Flow<List<SocialProfile>>

  public companion object
}
